/*
 * Checked exception that can carry an integer status code next to the usual message and cause. The
 * code is -1 unless a constructor or the setter assigns another value.
 */
package com.telbedor.datasdk.model;

public class SsjjsyException extends Exception { 
	private static final long serialVersionUID = 475022994858770424L;
	private int statusCode = -1;

	public SsjjsyException(){
		super();
	}

	public SsjjsyException(String _msg){ 
		super(_msg); 
	}

	public SsjjsyException(Exception _cause){ 
		super(_cause); 
	}

	public SsjjsyException(String _msg, Exception _cause){ 
		super(_msg, _cause); 
	}

	public SsjjsyException(Throwable cause) {
		super(cause);
	}

	public SsjjsyException(String _msg, Throwable cause) {
		super(_msg, cause);
	}
	
	public SsjjsyException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}
	
	public SsjjsyException(String _msg, int statusCode) {
		super(_msg);
		this.statusCode = statusCode;
	}

	public SsjjsyException(String _msg, Exception _cause, int statusCode)  {
		super(_msg, _cause);
		this.statusCode = statusCode;
	}
	
	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}


}
