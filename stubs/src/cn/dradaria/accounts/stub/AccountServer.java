package cn.dradaria.accounts.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the vendor's sign-in/account service (its HTTP API): not served anywhere; a plain
 * stand-in that lets the account and OAuth SDKs run. On 127.0.0.1. It reads the account SDK's
 * encrypted form (format_data_result, AES/CBC with the app id and secret) and answers the same way;
 * the OAuth paths take and give plain JSON. It keeps every request, the codes it sent and the
 * accounts it signed in; verification codes must match the last one sent to that phone or e-mail. A path that no
 * SDK calls gets an error; the e-mail change checks each step (see emailChange).
 */
public class AccountServer {
    private final String appId;
    private final String appSecret;
    private final Random random = new Random();
    private HttpServer server;

    /** Every request: path and its (decrypted) parameters. */
    public final List<Map.Entry<String, Map<String, String>>> requests = new CopyOnWriteArrayList<>();
    /** Last verification code sent to each phone or e-mail. */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** Authorization codes handed out, with the account they sign in. */
    public final Map<String, String> authCodes = new HashMap<>();
    /** Passwords set (registered or reset) per phone or e-mail. */
    public final Map<String, String> passwords = new HashMap<>();
    /** Session tokens handed out at sign-in, with their account. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Unique codes handed out at sign-in, with their account (the forum's sign-in takes them). */
    public final Map<String, String> uniqueCodes = new HashMap<>();
    /** Third-party accounts ("type:union id") bound to an account. */
    public final Map<String, String> thirdBindings = new HashMap<>();
    /** The e-mail bound to an account (an e-mail account is its own mailbox until it binds another). */
    public final Map<String, String> emails = new HashMap<>();
    /** The mail links that were opened (a user confirming a mail that the service sent, sentCodes' value for a mailbox). */
    public final java.util.Set<String> openedMails = new java.util.HashSet<>();
    /** The last image captcha handed out. */
    public String captcha;
    /** The proof of a passed security check (the phone's code or the old mailbox confirmed), per account. */
    public final Map<String, String> securityCodes = new HashMap<>();
    /** A new e-mail per account, bound once its mail is confirmed. */
    public final Map<String, String> pendingEmails = new HashMap<>();
    /** The paths that the SDKs call and that answer success once the sent code (if any) is right. */
    private static final java.util.Set<String> PLAIN = java.util.Set.of("/account/email/send", "/account/email/send_code",
            "/account/password/change", "/account/phone/bind", "/account/phone/change", "/account/phone/login_code",
            "/account/phone/register", "/account/phone/register_code", "/account/phone/reset_code", "/account/phone/verify_code",
            "/account/third/bind_exist", "/account/third/register_email", "/account/third/register_email/resend",
            "/account/third/register_phone");
    /** The account that the phone's account app (its stand-in, cn.dradaria.accounts) is signed in with, and that session's token id. */
    public String systemAccount;
    public String systemToken;
    /** The account of a session token that the app's own sign-in gave (null when none): the app sends that one too. */
    public java.util.function.Function<String, String> appTokens = token -> null;
    /** Avatars uploaded (/account/avatar/upload), by the path they are served at. */
    public final Map<String, byte[]> avatarFiles = new HashMap<>();
    /** Told an account and the address of its new avatar (the app's API stand-in sets its user's picture). */
    public java.util.function.BiConsumer<String, String> avatarSet = (account, address) -> { };
    /** The file parts of the request being answered, and its own address. */
    private Map<String, byte[]> files = new HashMap<>();
    private String base = "";

    public AccountServer(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public AccountServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves one request (also when mounted on another server, as the app's API stand-in does). */
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (avatarFiles.containsKey(path)) {
            send(ex, avatarFiles.get(path));
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        files = new HashMap<>();
        base = "http://" + ex.getRequestHeaders().getFirst("Host");
        Map<String, String> form = type.startsWith("multipart/form-data")
                ? multipart(readAll(ex.getRequestBody()), type.substring(type.indexOf("boundary=") + 9), files)
                : parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        if (ex.getRequestURI().getRawQuery() != null)
            form.putAll(parse(ex.getRequestURI().getRawQuery()));
        boolean sdk = form.containsKey("format_data_result");
        Map<String, String> params = sdk ? parse(aes(Cipher.DECRYPT_MODE, form.get("format_data_result"))) : form;
        requests.add(Map.entry(path, params));
        if (path.equals("/account/captcha")) {
            int w = Integer.parseInt(params.getOrDefault("width", "100"));
            int h = Integer.parseInt(params.getOrDefault("height", "40"));
            // a new captcha, its text drawn on the picture
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 4; i++)
                text.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
            captcha = text.toString();
            BufferedImage picture = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = picture.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, w, h);
            g.setColor(new java.awt.Color(0x1565C0));
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, h / 2));
            g.drawString(captcha, w / 8, h * 2 / 3);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            send(ex, png.toByteArray());
            return;
        }
        JSONObject answer = answer(path, params);
        String body = answer.toString();
        send(ex, (sdk ? aes(Cipher.ENCRYPT_MODE, String.format("%08d", random.nextInt(100000000)) + body) : body)
                .getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject answer(String path, Map<String, String> p) {
        JSONObject response = new JSONObject();
        String account = first(p, "phone", "email", "username", "account");
        try {
            if (path.endsWith("_code") && !path.endsWith("verify_code") && account != null) {
                String code = String.format("%06d", random.nextInt(1000000));
                sentCodes.put(account, code);
                response.put("verify_code", code).put("unique_code", Long.toHexString(random.nextLong()));
            } else if (p.containsKey("verify_code") && account != null
                    && !p.get("verify_code").equals(sentCodes.get(account))) {
                return new JSONObject().put("code", 1003).put("message", "verification code error");
            } else if (path.startsWith("/oauth2/")) {
                if (!path.equals("/oauth2/authorize") && p.getOrDefault("access_token", p.get("social_access_token")) == null)
                    return new JSONObject().put("code", 3006).put("message", "token expired");
                String code = Long.toHexString(random.nextLong());
                authCodes.put(code, p.get("client_id"));
                response.put("code", code).put("state", p.getOrDefault("state", ""));
            } else if (path.equals("/account/phone/reset_password") || path.equals("/account/phone/register_password")
                    || path.equals("/account/email/register")) {
                passwords.put(account, p.get("password"));
            } else if (path.equals("/account/login") || path.equals("/account/email/login")) {
                if (account == null || !p.getOrDefault("password", "").equals(passwords.get(account)))
                    return new JSONObject().put("code", 1004).put("message", "account or password error");
                signIn(account, response);
            } else if (path.equals("/account/phone/login")) {
                signIn(account, response);
            } else if (path.equals("/account/third/login")) {
                String bound = thirdBindings.get(p.get("third_type") + ":" + p.get("union_id"));
                if (bound == null)
                    return new JSONObject().put("code", 21001).put("message", "account not bound to a phone");
                signIn(bound, response);
            } else if (path.equals("/account/third/bind") || path.equals("/account/third/unbind")) {
                String owner = owner(p.get("token_id"));
                if (owner == null)
                    return new JSONObject().put("code", 3006).put("message", "token expired");
                String type = p.get("third_type") + ":";
                if (path.endsWith("unbind")) {
                    thirdBindings.entrySet().removeIf(e -> e.getKey().startsWith(type) && e.getValue().equals(owner));
                } else if (thirdBindings.entrySet().stream().anyMatch(e -> e.getKey().startsWith(type)
                        && e.getValue().equals(owner) && !e.getKey().equals(type + p.get("union_id")))) {
                    return new JSONObject().put("code", 21002).put("message", "phone bound to another account");
                } else {
                    thirdBindings.put(type + p.get("union_id"), owner);
                }
            } else if (path.equals("/account/user/info")) {
                String owner = owner(p.get("token_id"));
                if (owner == null)
                    return new JSONObject().put("code", 3006).put("message", "token expired");
                org.json.JSONArray third = new org.json.JSONArray();
                for (Map.Entry<String, String> e : thirdBindings.entrySet())
                    if (e.getValue().equals(owner)) {
                        String[] typeAndId = e.getKey().split(":", 2);
                        third.put(new JSONObject().put("account_type", Integer.parseInt(typeAndId[0])).put("union_id", typeAndId[1]));
                    }
                response.put("third_accounts", third);
            } else if (path.equals("/account/avatar/upload")) {
                String owner = owner(p.get("token_id"));
                if (owner == null)
                    return new JSONObject().put("code", 3006).put("message", "token expired");
                if (!files.containsKey("avatar"))
                    return new JSONObject().put("code", 1001).put("message", "no picture");
                String file = "/account/avatar/" + Long.toHexString(random.nextLong()) + ".png";
                avatarFiles.put(file, files.get("avatar"));
                avatarSet.accept(owner, base + file);
                response.put("avatar", base + file);
            } else if (path.equals("/account/system/account")) {
                // the phone's account app asks for its account: that session's token id and a key to sign with (none: no account)
                if (systemAccount != null)
                    response.put("account", systemAccount).put("token_id", systemToken).put("token_key", Long.toHexString(random.nextLong()));
            } else if (path.equals("/account/check_username")) {
                response.put("is_exist", requests.stream().anyMatch(r -> r.getKey().contains("register")
                        && account.equals(first(r.getValue(), "phone", "email", "username"))) ? 1 : 0);
            } else if (path.startsWith("/account/security/") || path.equals("/account/email/bind")
                    || path.equals("/account/email/change") || path.equals("/account/captcha/verify")) {
                return emailChange(path, p, response);
            } else if (!PLAIN.contains(path)) {
                return new JSONObject().put("code", 1500).put("message", "unknown path " + path);
            }
            return new JSONObject().put("code", 0).put("message", "").put("response", response);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A sign-in: an authorization code for the app's own API, a session token and a unique code (the older forum's), all for account. */
    private void signIn(String account, JSONObject response) throws org.json.JSONException {
        String code = Long.toHexString(random.nextLong());
        String token = Long.toHexString(random.nextLong());
        authCodes.put(code, account);
        tokens.put(token, account);
        String unique = Long.toHexString(random.nextLong());
        uniqueCodes.put(unique, account);
        response.put("code", code).put("token_id", token).put("unique_code", unique);
    }

    /**
     * The e-mail change: a security check first (a code sent to the account's phone, or a mail to its mailbox whose
     * link was opened), then the image captcha and a mail to the new address, bound once that mail's link is opened.
     */
    private JSONObject emailChange(String path, Map<String, String> p, JSONObject response) throws org.json.JSONException {
        if (path.equals("/account/captcha/verify"))
            return captcha != null && captcha.equalsIgnoreCase(p.getOrDefault("captcha", ""))
                    ? new JSONObject().put("code", 0).put("message", "").put("response", response) : error(2040, "captcha error");
        String owner = owner(p.get("token_id"));
        if (owner == null)
            return error(2102, "session expired");
        String phone = owner.matches("\\d+") ? owner : null;
        String mailbox = emails.containsKey(owner) ? emails.get(owner) : owner.contains("@") ? owner : null;
        String link = Long.toHexString(random.nextLong());
        switch (path) {
            case "/account/security/phone_code":
                if (phone == null)
                    return error(2112, "no phone bound");
                sentCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                break;
            case "/account/security/verify_code":
                if (phone == null || !p.getOrDefault("verify_code", "").equals(sentCodes.get(phone)))
                    return error(2024, "verification code error");
                securityCodes.put(owner, link);
                response.put("verify_code", link);
                break;
            case "/account/security/email_code":
            case "/account/security/email_link":
                if (mailbox == null)
                    return error(2111, "no e-mail bound");
                if (path.endsWith("email_link") && !sentCodes.containsKey(mailbox))
                    return error(2036, "no mail sent before");
                sentCodes.put(mailbox, link);
                break;
            case "/account/security/email_verify":
                if (mailbox == null || !sentCodes.containsKey(mailbox))
                    return error(2029, "no mail sent");
                if (!openedMails.contains(sentCodes.get(mailbox)))
                    return error(2034, "mail not confirmed");
                securityCodes.put(owner, link);
                response.put("verify_code", link);
                break;
            case "/account/email/bind":
            case "/account/email/change": {
                String email = p.getOrDefault("email", "");
                String proof = p.get(path.endsWith("bind") ? "captcha" : "unique_code");
                if (email.isEmpty() || proof == null || !proof.equals(securityCodes.get(owner)))
                    return error(1500, "security check not passed");
                if (path.endsWith("bind") && (captcha == null || !captcha.equalsIgnoreCase(p.getOrDefault("unique_code", ""))))
                    return error(2040, "captcha error");
                if (path.endsWith("change") && !email.equals(pendingEmails.get(owner)))
                    return error(1500, "no such e-mail change");
                if (passwords.containsKey(email) || emails.containsValue(email))
                    return error(2006, "e-mail exists");
                pendingEmails.put(owner, email);
                sentCodes.put(email, link);
                break;
            }
            case "/account/security/email_status": {
                String email = pendingEmails.get(owner);
                if (email == null)
                    return error(2029, "no e-mail change");
                if (!openedMails.contains(sentCodes.get(email)))
                    return error(2034, "mail not confirmed");
                emails.put(owner, email);
                pendingEmails.remove(owner);
                securityCodes.remove(owner);
                break;
            }
            default:
                return error(1500, "unknown path " + path);
        }
        return new JSONObject().put("code", 0).put("message", "").put("response", response);
    }

    private static JSONObject error(int code, String message) throws org.json.JSONException {
        return new JSONObject().put("code", code).put("message", message);
    }

    /** The user opens the link in the last mail sent to the mailbox. */
    public synchronized void openMail(String mailbox) {
        if (sentCodes.containsKey(mailbox))
            openedMails.add(sentCodes.get(mailbox));
    }

    /** Signs the phone's account app in with the account: a session token id for it. */
    public void signInSystem(String account) {
        systemAccount = account;
        systemToken = Long.toHexString(random.nextLong());
        tokens.put(systemToken, account);
    }

    /** The account that the older forum's sign-in code stands for: a sign-in's unique code, or a session token id (the account app's). */
    public synchronized String accountOfCode(String code) {
        return uniqueCodes.containsKey(code) ? uniqueCodes.get(code) : tokens.get(code);
    }

    private String owner(String token) {
        return tokens.containsKey(token) ? tokens.get(token) : appTokens.apply(token);
    }

    private static String first(Map<String, String> p, String... keys) {
        for (String k : keys)
            if (p.get(k) != null && !p.get(k).isEmpty())
                return p.get(k);
        return null;
    }

    private String aes(int mode, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(pad(appId).getBytes(), "AES"), new IvParameterSpec(pad(appSecret).getBytes()));
            if (mode == Cipher.ENCRYPT_MODE) {
                StringBuilder sb = new StringBuilder();
                for (byte b : cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)))
                    sb.append(String.format("%02x", b));
                return sb.toString();
            }
            byte[] bytes = new byte[data.length() / 2];
            for (int i = 0; i < bytes.length; i++)
                bytes[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String pad(String key) {
        return key.length() >= 16 ? key.substring(0, 16) : key + "0".repeat(16 - key.length());
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A multipart/form-data body: its text fields, and its file parts' bytes into files (by field name). */
    private static Map<String, String> multipart(byte[] body, String boundary, Map<String, byte[]> files) {
        Map<String, String> map = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (end < 0 || !name.find() || name.start() > end)
                continue;
            String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            if (part.substring(0, end).contains("filename="))
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            else
                map.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
