/*
 * Turns a failed response's connection into the exception that issue throws.
 */
package tv.ixsario.sdk.control.rest;

import java.net.HttpURLConnection;

public interface RestErrorHandler {
	RestException hanlde(HttpURLConnection conn);
}
