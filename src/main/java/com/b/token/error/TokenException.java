package com.b.token.error;

public class TokenException extends Exception{
	/**
	 * Fixed at 1; change it if the serialized form changes.
	 */
	private static final long serialVersionUID = 1L;

	public TokenException(){
		super();
	}
	
	public TokenException(String m){
		super(m);
	}
}
