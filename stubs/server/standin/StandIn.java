/*
 * Stand-in for the app's backend: the hosts the code names (driver.freight-app.example,
 * driver.freight.example, api.freight.example, manager.freight.example, the OSS bucket host, ...),
 * which stubs/hosts resolves to 127.0.0.1. One JDK HttpServer on :80 and one HttpsServer on :443
 * route each request on its path (or, for hosts such as an OSS bucket, on its host) to the endpoint
 * modules listed in MODULES. Their state lives in one in-memory store, seeded from
 * standin-data.json (one key per collection); reset() reloads the seed.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandIn {

    /** An endpoint reads its request from the call and answers through it. */
    public interface Endpoint {
        void handle(Call call) throws Exception;
    }

    /** The endpoint modules, one line each. */
    private static final Runnable[] MODULES = {
            OssApi::register,
            CommonApi::register,
            UserApi::register,
            AppApi::register,
            BillApi::register,
            AmapApi::register,
            CargoApi::register,
            CertificationApi::register,
            LocationApi::register,
            QuotationApi::register,
            HtmlResourceApi::register,
            InsuranceApi::register,
    };

    /** Servers of an earlier sandbox (another class loader) are kept here so that a new one can stop them. */
    private static final String RUNNING = "standin.running";

    private static final Map<String, Endpoint> ROUTES = new HashMap<>();
    private static final Map<String, Endpoint> HOSTS = new HashMap<>();
    private static JSONObject store;
    private static List<HttpServer> servers;

    static {
        for (Runnable module : MODULES) {
            module.run();
        }
    }

    private StandIn() {
    }

    /** Answers {@code method} requests on {@code path}, on every host. */
    public static void route(String method, String path, Endpoint endpoint) {
        if (ROUTES.put(method + " " + path, endpoint) != null) {
            throw new IllegalStateException("two endpoints for " + method + " " + path);
        }
    }

    /** Answers every request to a host that ends with {@code hostSuffix}, whatever its path. */
    public static void host(String hostSuffix, Endpoint endpoint) {
        HOSTS.put(hostSuffix, endpoint);
    }

    /** The whole store: the seed's collections plus whatever the endpoints keep. */
    public static synchronized JSONObject store() {
        return store;
    }

    /** The store's object under {@code name}, created empty when missing. */
    public static synchronized JSONObject table(String name) {
        JSONObject table = store.getJSONObject(name);
        if (table == null) {
            table = new JSONObject(true);
            store.put(name, table);
        }
        return table;
    }

    public static synchronized void reset() {
        try (InputStream in = StandIn.class.getResourceAsStream("/standin-data.json")) {
            store = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("standin-data.json", e);
        }
    }

    /** Starts both servers unless this class loader's servers already run; a second call does nothing. */
    @SuppressWarnings("unchecked")
    public static synchronized void start() throws Exception {
        if (servers != null && System.getProperties().get(RUNNING) == servers) {
            return;
        }
        if (store == null) {
            reset();
        }
        List<HttpServer> previous = (List<HttpServer>) System.getProperties().remove(RUNNING);
        if (previous != null) {
            previous.forEach(server -> server.stop(0));
        }
        warmUpSunJsse();
        char[] pass = System.getProperty("standin.pass").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, pass);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keys.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 50);
        ExecutorService pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "standin");
            thread.setDaemon(true);
            return thread;
        });
        servers = new ArrayList<>();
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StandIn::dispatch);
            server.setExecutor(pool);
            server.start();
            servers.add(server);
        }
        System.getProperties().put(RUNNING, servers);
    }

    /**
     * Robolectric puts Conscrypt first; the JDK's TLS must first initialise without it, or
     * HttpsServer breaks for the whole JVM.
     */
    private static void warmUpSunJsse() throws Exception {
        Provider[] providers = Security.getProviders();
        int position = 0;
        for (int i = 0; i < providers.length; i++) {
            if (providers[i].getName().equals("Conscrypt")) {
                position = i + 1;
            }
        }
        if (position > 0) {
            Security.removeProvider("Conscrypt");
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(null, null, null);
            context.createSSLEngine();
        } finally {
            if (position > 0) {
                Security.insertProviderAt(providers[position - 1], position);
            }
        }
    }

    private static void dispatch(HttpExchange exchange) {
        try {
            Call call = new Call(exchange);
            Endpoint endpoint = ROUTES.get(call.method() + " " + call.path());
            for (Map.Entry<String, Endpoint> host : HOSTS.entrySet()) {
                if (call.host().endsWith(host.getKey())) {
                    endpoint = host.getValue();
                }
            }
            synchronized (StandIn.class) {
                if (endpoint == null) {
                    call.send(404, "text/plain", ("no route: " + call.method() + " " + call.path()).getBytes(StandardCharsets.UTF_8));
                } else {
                    endpoint.handle(call);
                }
            }
            call.flush();
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the answer had already started
            }
        } finally {
            exchange.close();
        }
    }
}
