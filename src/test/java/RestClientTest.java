/*
 * Checks RestClient.issue against the TvControls server, started once before all tests, which
 * keeps each PUT body per path.
 */
import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import tv.ixsario.sdk.control.rest.RestClient;
import tv.ixsario.sdk.control.rest.RestException;

public class RestClientTest {
	@BeforeClass
	public static void startStandIn() throws Exception {
		TvControls.main(new String[0]);
	}

	@Test
	public void issueSendsAndReturnsJson() {
		JSONObject channel = new JSONObject().put("name", "Caf\u00e9");
		assertTrue(channel.similar(RestClient.issue("channel", "PUT", channel, null)));
		assertTrue(channel.similar(RestClient.issue("channel", "GET", null, null)));
		// The server answers DELETE with 204 and no body, so issue should give null.
		assertNull(RestClient.issue("channel", "DELETE", null, null));
	}

	@Test
	public void failedResponseIsReported() {
		RestException e = assertThrows(RestException.class, () -> RestClient.issue("missing", "GET", null, null));
		assertEquals("HTTP response code: 404", e.getMessage());
		RestException own = new RestException("own");
		// The last argument maps the failed 404 connection to an exception, and that exact
		// instance must be thrown.
		assertSame(own, assertThrows(RestException.class, () -> RestClient.issue("missing", "GET", null, conn -> own)));
	}
}
