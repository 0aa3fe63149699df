package com.wellerex.core;

/**
 * Declares no members or behaviour of its own.
 */
public class WorkerThreadStartDelegate {
}
