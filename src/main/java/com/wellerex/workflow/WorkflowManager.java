/*
 * Runs a workflow given as a class or as a class name. The name overload resolves the class by
 * reflection and calls the class overload with throwExceptions true, which begins the workflow and
 * then waits for its end. Status and error are read through getters.
 */
package com.wellerex.workflow;

import com.wellerex.core.KeerRuntimeException;

import java.util.Map;

public class WorkflowManager {
	
	private WorkflowStatus status;
	private RuntimeException workflowError;
	
	public void executeWorkflow(String workflowName, Map<String, Object> parameters) {
        try {
        	// Needs a fully qualified class name; an unknown name is thrown, and nothing runs.
        	Class<?> workflow = Class.forName(workflowName);
			executeWorkflow(workflow, parameters, true);
		} catch (ClassNotFoundException e) {
			// ClassNotFoundException is checked, so it is wrapped in the project's runtime
			// exception.
			throw new KeerRuntimeException(e);
		}
	}
	
	public void executeWorkflow(Class<?> workflow, Map<String, Object> parameters, Boolean throwExceptions) {
		beginWorkflow(workflow, parameters);
		waitForEnd(throwExceptions);
	}

	private void waitForEnd(Boolean throwExceptions) {
		
	}

	private void beginWorkflow(Class<?> workflow, Map<String, Object> parameters) {
		
	}

	public WorkflowStatus getStatus() {
		return status;
	}
	
	public RuntimeException getError() {
		return workflowError;
	}
}
