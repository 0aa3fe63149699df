/*
 * Names the two states a workflow's status can report.
 */
package com.wellerex.workflow;

public enum WorkflowStatus {
	Terminated,
	Closed
}
