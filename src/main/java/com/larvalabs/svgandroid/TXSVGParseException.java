/*
 * Unchecked exception carrying a message, a cause, or both, so callers need not declare it.
 */
package com.larvalabs.svgandroid;

public class TXSVGParseException extends RuntimeException
{
	public TXSVGParseException(String message)
	{
		super(message);
	}

	public TXSVGParseException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public TXSVGParseException(Throwable cause)
	{
		super(cause);
	}
}
