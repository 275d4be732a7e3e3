package ir.fenlania.gps;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the account web service. Each operation is a form POST of "name=<text>" to
 * <address>/<operation>; the reply body is the answer. The address is the system property
 * "ws.url" (default http://localhost:8080).
 */
public class WebService {

	public static String invoke(String name, String operation) {
		try {
			URL url = new URL(System.getProperty("ws.url", "http://localhost:8080") + "/" + operation);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(("name=" + URLEncoder.encode(name, "UTF-8")).getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				connection.disconnect();
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
