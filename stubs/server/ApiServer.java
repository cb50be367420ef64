package server;

import com.elvalio.huamiyun.ApiConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;

/** Stand-in for the app's API server: tokens, configs (not to an unknown Token) and logins from the JSON files beside it. */
public class ApiServer {

    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public static void start() throws IOException {
        URI host = URI.create(ApiConfig.HOST);
        HttpServer server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), token = exchange.getRequestHeaders().getFirst("Token");
        HttpUrl form = HttpUrl.get("http://form/?" + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
        JsonElement data = null;
        String msg = "not found";
        if (path.endsWith("get_token.html") && form.queryParameter("device_token") != null) {
            tokens.add(token = UUID.randomUUID().toString());
            data = JsonParser.parseString('"' + token + '"');
        } else if (path.endsWith("get_app_configs.html")) {
            if (token == null || tokens.contains(token)) data = read("configs.json");
            else msg = "token无效";
        } else if (path.endsWith("login.html")) {
            msg = "账号或密码错误";
            for (JsonElement element : read("members.json").getAsJsonArray()) {
                JsonObject member = element.getAsJsonObject();
                if (member.get("account").getAsString().equals(form.queryParameter("account"))
                        && member.remove("password").getAsString().equals(form.queryParameter("password"))) data = member;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", data == null ? 400 : 200);
        answer.addProperty("msg", data == null ? msg : "ok");
        answer.add("data", data);
        byte[] body = answer.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static JsonElement read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server", name)), "UTF-8"));
    }
}
