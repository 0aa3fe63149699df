/*
 * Four flags for static, public, non-public and hierarchy-flattening member binding.
 */
package com.wellerex.security;

public enum  BindingFlags
{
  Static,
  Public,
  NonPublic,
  FlattenHierarchy;
  
}
