/*
 * Unchecked exception raised with either a message or a wrapped cause.
 */
package tv.ixsario.sdk.control.rest;

public class RestException extends RuntimeException {
	public RestException(String message) {
		super(message);
	}

	public RestException(Throwable cause) {
		super(cause);
	}
}
