/*
 * Stand-in for the store's web service, which can't be had: answers the app's requests on
 * http://127.0.0.1:80 and https://127.0.0.1:443 (the app's host names reach it through the hosts
 * file given to the JVM) from stubs/store.json, filtered by stid and catid; looks store keys up,
 * counts page views, keeps posted feedback and subscriptions, and serves stubs/placeholder.png
 * for every image.
 */
package store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreServer implements HttpHandler
{
	private static StoreServer running;

	/** Every request as "METHOD scheme://host/path?query body", in arrival order. */
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	/** Page views counted by "stid/page". */
	public final Map<String, Integer> pageViews = new ConcurrentHashMap<String, Integer>();
	/** The fields of every feedback and subscription taken. */
	public final List<Map<String, String>> posted = new CopyOnWriteArrayList<Map<String, String>>();

	private final JSONObject data;
	private final byte[] png;

	private StoreServer(File dir) throws Exception
	{
		data = new JSONObject(new String(readAll(new FileInputStream(new File(dir, "store.json"))), "UTF-8"));
		png = readAll(new FileInputStream(new File(dir, "placeholder.png")));
	}

	/** Starts the server once for this JVM and gives it. */
	public static synchronized StoreServer start() throws Exception
	{
		if (running != null)
			return running;
		StoreServer server = new StoreServer(new File(System.getProperty("store.data", "stubs")));
		InetAddress lo = InetAddress.getByAddress("localhost", new byte[] { 127, 0, 0, 1 });
		HttpServer http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
		http.createContext("/", server);
		http.start();

		KeyStore ks = KeyStore.getInstance("PKCS12");
		char[] pass = System.getProperty("store.tls.password").toCharArray();
		ks.load(new FileInputStream(System.getProperty("store.tls.keystore")), pass);
		// The JDK's provider, named: under Robolectric another may stand first in the list.
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(ks, pass);
		SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
		ctx.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ctx));
		https.createContext("/", server);
		https.start();
		return running = server;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException
	{
		try
		{
			String body = new String(readAll(ex.getRequestBody()), "UTF-8");
			requests.add(ex.getRequestMethod() + " " + (ex instanceof HttpsExchange ? "https" : "http") + "://"
					+ ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI() + " " + body);
			if (ex.getRequestURI().getPath().startsWith("/img/"))
			{
				send(ex, "image/png", png);
				return;
			}
			Map<String, String> q = params(ex.getRequestURI().getRawQuery());
			q.putAll(params(body));
			send(ex, "application/json", answer(q).toString().getBytes("UTF-8"));
		}
		catch (JSONException e)
		{
			throw new IOException(e);
		}
	}

	private Object answer(Map<String, String> q) throws JSONException
	{
		String action = String.valueOf(q.get("action"));
		if (action.equals("getstore"))
			return find(data.getJSONArray("stores"), "keys", q.get("keys"));
		if (action.equals("demo"))
			return find(data.getJSONArray("stores"), "demo", "true");
		if (action.equals("store"))
			return find(data.getJSONArray("stores"), "id", q.get("stid"));
		if (action.equals("checkcat"))
		{
			JSONObject cat = find(data.getJSONArray("cat"), "id", q.get("catid"));
			if (!cat.has("id"))
				cat = find(data.getJSONArray("catpro"), "id", q.get("catid"));
			return new JSONObject().put("type", cat.optInt("type", -1));
		}
		if (action.equals("viewpage"))
		{
			String page = q.get("stid") + "/" + q.get("page");
			pageViews.put(page, pageViews.containsKey(page) ? pageViews.get(page) + 1 : 1);
			return new JSONObject().put("message", "counted");
		}
		if (action.equals("feedback") || action.equals("subs"))
		{
			String[] fields = action.equals("feedback") ? new String[] { "stid", "name", "email", "mobile",
					"subject", "feedback" } : new String[] { "stid", "name", "email", "mobile" };
			for (String field : fields)
				if (q.get(field) == null || q.get(field).isEmpty())
					return new JSONObject().put("message", "missing " + field);
			posted.add(q);
			return new JSONObject().put("message", "added");
		}
		JSONArray records = data.optJSONArray(action);
		if (records == null)
			return new JSONObject().put("message", "unknown action");
		JSONArray found = new JSONArray();
		for (int i = 0; i < records.length(); i++)
		{
			JSONObject record = records.getJSONObject(i);
			if (matches(record, q, "stid") && matches(record, q, "catid"))
				found.put(record);
		}
		return found;
	}

	/** A record without the field, or a request without the parameter, is not filtered on it. */
	private static boolean matches(JSONObject record, Map<String, String> q, String name)
	{
		return !record.has(name) || !q.containsKey(name) || record.optString(name).equals(q.get(name));
	}

	/** The first record whose field has the value, without its keys; an empty object if none. */
	private static JSONObject find(JSONArray records, String name, String value) throws JSONException
	{
		for (int i = 0; i < records.length(); i++)
		{
			JSONObject record = records.getJSONObject(i);
			if (record.optString(name).equals(value))
			{
				JSONObject copy = new JSONObject(record.toString());
				copy.remove("keys");
				return copy;
			}
		}
		return new JSONObject();
	}

	private static Map<String, String> params(String query) throws IOException
	{
		Map<String, String> map = new HashMap<String, String>();
		if (query != null && !query.isEmpty())
			for (String pair : query.split("&"))
			{
				int eq = pair.indexOf('=');
				if (eq > 0)
					map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return map;
	}

	private static void send(HttpExchange ex, String type, byte[] data) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}
}
