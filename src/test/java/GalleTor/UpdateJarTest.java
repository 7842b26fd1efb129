/*
 * Runs UpdateJar against a local HTTPS server whose version and jar answers the test controls, and
 * judges each run by the files left on disk. The default SSL socket factory is replaced for the
 * whole JVM, so later HttpsURLConnections accept the server's self-signed certificate, and Urls is
 * pointed at the server.
 */
package GalleTor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.Test;

// against a loopback HTTPS server of the test's own, with the self-signed localhost certificate in localhost.p12
class UpdateJarTest {
	@Test
	void onlyAnotherVersionIsDownloaded() throws Exception {
		char[] password = "galletor".toCharArray();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = getClass().getResourceAsStream("/localhost.p12")) {
			store.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password);
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// The same store serves as key store and trust store, so the client trusts exactly the
		// certificate the server presents.
		trust.init(store);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

		// Held in an array so the handler sees the later change; it starts equal to
		// Version.version, so the first check sees no newer version.
		String[] latest = {Version.version};
		// Four bytes are enough, since the download is only compared byte for byte.
		byte[] jar = {'P', 'K', 3, 4};
		// Port 0 takes any free port, which is read back for the URLs.
		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/version", exchange -> reply(exchange, latest[0].getBytes()));
		server.createContext("/app.jar", exchange -> reply(exchange, jar));
		server.start();
		String base = "https://localhost:" + server.getAddress().getPort();
		Urls.latestVersion = base + "/version";
		Urls.downloadJar = base + "/app.jar";
		Path tmp1 = Paths.get("galleTorTmp1.jar");
		Path tmp2 = Paths.get("galleTorTmp2.jar");
		// Cleared so only a download from this run can create the file.
		Files.deleteIfExists(tmp2);

		check();
		assertFalse(Files.exists(tmp2));
		latest[0] = "2.0.0";
		// With another version on offer, the jar body must end up in galleTorTmp2.jar and
		// galleTorTmp1.jar must be gone.
		check();
		assertArrayEquals(jar, Files.readAllBytes(tmp2));
		assertFalse(Files.exists(tmp1));

		server.stop(0);
		Files.delete(tmp2);
		// With the server stopped, the check must still end and leave no jar behind.
		check();
		assertFalse(Files.exists(tmp2));
	}

	// as Main starts it
	static void check() throws InterruptedException {
		UpdateJar update = new UpdateJar();
		update.start();
		// join waits for the update thread to end, so the file checks that follow see its final
		// result.
		update.join();
	}

	static void reply(HttpExchange exchange, byte[] body) throws IOException {
		// The body length is known in advance, so it is sent as a fixed-length response.
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
