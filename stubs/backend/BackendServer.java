/*
 * Stand-in for the app's backend server: the host behind network.client.ApiClient's base URL
 * (https://api.claimservice.example/, a reserved name no machine resolves). It serves every call
 * the app's Retrofit interfaces make, on 127.0.0.1 at a free port, and keeps its own state:
 * users, passwords, login tokens, one-time passwords, device ids, profiles and KYC documents, bank
 * details, bought policies, claims, retailer wallets, statements and withdrawals. Every reply is
 * HTTP 200 with a JSON body whose "StatusCode" is a string: "0" error (with "Message"), "1" success,
 * "2" OTP needed or sent (but Confirmchangepassword answers "0" when the password is changed: the app
 * takes "0" there to the login screen and "1" back to a blank OTP screen). Uploaded files are served
 * back under GET /files/<name>.
 *
 * The SMS the real server sends is not sent: the last OTP per user is read with lastOtp(..), and the
 * password made for a newly registered or retailer-added user is read with user(..).get("Password").
 * A claim stays "Pending" until answerClaim(..) plays the claims desk's answer.
 *
 * Seed data:
 *  - Retailer account: user name "9000000001", password "Retail123" (Ramesh Kumar, firm "Kumar
 *    Mobiles", KYC "Verified"), wallet 5000.00 (one "Opening Balance" credit in its statement), bank
 *    details: holder "Ramesh Kumar", "State Bank of India", branch "MG Road", account "30001234567",
 *    IFSC "SBIN0001234". Retailers cannot register through the app and cannot add bank details (the
 *    tab is hidden for them), hence the seed.
 *  - User account: user name "9876543210", password "User1234" (Asha Verma, asha.verma@example.com,
 *    KYC "Not Uploaded", no known device: its first login answers "2").
 *  - Device types (ID Name): 1 Android, 2 Tab, 3 I-Phone, 4 Laptop.
 *  - Brands (ID Name type): 1 Samsung 1, 2 Xiaomi 1, 3 OnePlus 1, 4 Samsung 2, 5 Lenovo 2, 6 Apple 3,
 *    7 Dell 4.
 *  - Models (ID Name brand): 1 Galaxy S23 1, 2 Galaxy A54 1, 3 Redmi Note 13 2, 4 Poco X6 2,
 *    5 OnePlus 12 3, 6 Galaxy Tab S9 4, 7 Tab P11 5, 8 iPhone 15 6, 9 iPhone 14 6, 10 Inspiron 15 7.
 *  - Normal plans (ID Name Validity amount-range MRP device-types):
 *    1 Basic Protection 1 Year 1000-15000 499 Android,Tab; 2 Standard Protection 1 Year 15001-40000
 *    999 Android,Tab; 3 Advanced Protection 2 Years 40001-150000 2499 Android,Tab;
 *    4 iPhone Protection 1 Year 20000-200000 2999 I-Phone.
 *  - Premium plans: 101 Premium Care 1 Year 1000-150000 1499 Android,Tab; 102 Premium Care Plus
 *    2 Years 1000-150000 2599 Android,Tab; 103 Premium iCare 1 Year 20000-200000 3999 I-Phone.
 *  - About us / terms / FAQ texts; a 1x1 PNG served for every seed image (banners, device types,
 *    brands, models, plans).
 *
 * Rules it applies: a login from an imeiNo the user has not verified answers "2" and sends a login
 * OTP; verifyauthenticate with that OTP stores the imeiNo and logs in. Each OTP is random, kept per
 * user and purpose (login, forgot password, change password), and is used up by its first successful
 * check. A policy bought by a user a retailer added credits the retailer 10% of the paid amount.
 * Date filters take M/D/YYYY (raw or URL-encoded) and bound the record's date, both ends included.
 * The retailer withdraw, add-user and withdraw-report paths (Redeem, AddUser, WithdrawReport) are the
 * ones app.device.core.retailer.api.ApiService uses.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local replacement for the app's backend server; see the comment above for what it serves and its
 * seed data.
 */
public class BackendServer {

    public static final String RETAILER_USER_NAME = "9000000001";
    public static final String RETAILER_PASSWORD = "Retail123";
    public static final String USER_NAME = "9876543210";
    public static final String USER_PASSWORD = "User1234";

    private static final String OTP_LOGIN = "login";
    private static final String OTP_FORGOT = "forgot";
    private static final String OTP_CHANGE = "change";
    private static final BigDecimal COMMISSION_RATE = new BigDecimal("0.10");
    private static final byte[] PIXEL_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    // State. Record keys starting with "_" are internal and never sent.
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> banks = new LinkedHashMap<>();
    private final Map<String, Set<String>> devices = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, String[]> pendingOtps = new LinkedHashMap<>();
    private final Map<String, String> lastOtps = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<String> requestUrls = new ArrayList<>();
    private final List<Map<String, String>> deviceTypes = new ArrayList<>();
    private final List<Map<String, String>> brands = new ArrayList<>();
    private final List<Map<String, String>> models = new ArrayList<>();
    private final List<Map<String, String>> plans = new ArrayList<>();
    private final List<Map<String, String>> policies = new ArrayList<>();
    private final List<Map<String, String>> claims = new ArrayList<>();
    private final List<Map<String, String>> statements = new ArrayList<>();
    private final List<Map<String, String>> withdrawals = new ArrayList<>();
    private final Map<String, String> content = new LinkedHashMap<>();
    private int policySeq = 100000;
    private int claimSeq = 5000;
    private int statementSeq = 0;
    private int withdrawSeq = 1000;
    private int fileSeq = 0;

    private BackendServer() {
        seed();
    }

    // ------------------------------------------------------------------ public API

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static BackendServer start() {
        BackendServer backend = new BackendServer();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1", e);
        }
        backend.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.serve(exchange);
            }
        });
        backend.baseUrl = "http://127.0.0.1:" + backend.server.getAddress().getPort() + "/";
        backend.server.start();
        return backend;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The path and query of every request so far, as the app sent them. */
    public synchronized List<String> requestUrls() {
        return new ArrayList<>(requestUrls);
    }

    /** The last OTP "sent by SMS" to this user (user name or mobile number), or null. */
    public synchronized String lastOtp(String userNameOrMobile) {
        Map<String, String> user = findUser(userNameOrMobile);
        return user == null ? null : lastOtps.get(user.get("UserName"));
    }

    /**
     * A copy of the fields stored for a user (user name or mobile number), or null: profile fields,
     * Password, UserType, Balance, KYC document URLs, PushDeviceID, DeviceIDs (verified imeiNo values,
     * comma separated) and bank details (AccountHolderName, BankName, BranchName, AccountNo, IfscCode).
     */
    public synchronized Map<String, String> user(String userNameOrMobile) {
        Map<String, String> user = findUser(userNameOrMobile);
        if (user == null) {
            return null;
        }
        Map<String, String> copy = new LinkedHashMap<>(user);
        Map<String, String> bank = banks.get(user.get("UserName"));
        if (bank != null) {
            copy.putAll(bank);
        }
        copy.put("DeviceIDs", String.join(",", devices.get(user.get("UserName"))));
        return copy;
    }

    /** Copies of the policies a user (user name or mobile number) bought, oldest first; "Kind" is normal or premium. */
    public synchronized List<Map<String, String>> policies(String userNameOrMobile) {
        return ownedCopies(policies, userNameOrMobile);
    }

    /** Copies of the claims a user filed, oldest first; "Kind" is normal or premium. */
    public synchronized List<Map<String, String>> claims(String userNameOrMobile) {
        return ownedCopies(claims, userNameOrMobile);
    }

    /** Plays the claims desk: gives a claim its Status (e.g. Verified, Processing, Completed) and Remarks, dated now. */
    public synchronized void answerClaim(String claimId, String status, String remarks) {
        for (Map<String, String> claim : claims) {
            if (claim.get("ID").equals(claimId)) {
                claim.put("Status", status);
                claim.put("Remarks", remarks);
                claim.put("ReplyDate", format(TS, new Date()));
            }
        }
    }

    /** Copies of a retailer's withdrawals, oldest first. */
    public synchronized List<Map<String, String>> withdrawals(String userNameOrMobile) {
        return ownedCopies(withdrawals, userNameOrMobile);
    }

    /** The bytes of an uploaded or seeded file by its name under /files/, or null. */
    public synchronized byte[] file(String name) {
        byte[] bytes = files.get(name);
        return bytes == null ? null : bytes.clone();
    }

    // ------------------------------------------------------------------ seed

    private void seed() {
        content.put("AboutUs", "<p>We protect your phones, tablets and laptops against damage and theft.</p>");
        content.put("TC", "<p>Plans cover the registered device (IMEI) only, for the stated validity.</p>");
        content.put("FAQ", "<p><b>How do I claim?</b> Open Claim, pick the policy and upload the photos.</p>");
        for (int i = 1; i <= 4; i++) {
            files.put("banner" + i + ".png", PIXEL_PNG);
        }

        String[][] types = {{"1", "Android"}, {"2", "Tab"}, {"3", "I-Phone"}, {"4", "Laptop"}};
        for (String[] t : types) {
            deviceTypes.add(record("ID", t[0], "Name", t[1], "_image", "type" + t[0] + ".png"));
            files.put("type" + t[0] + ".png", PIXEL_PNG);
        }
        String[][] brandSeed = {{"1", "Samsung", "1"}, {"2", "Xiaomi", "1"}, {"3", "OnePlus", "1"},
                {"4", "Samsung", "2"}, {"5", "Lenovo", "2"}, {"6", "Apple", "3"}, {"7", "Dell", "4"}};
        for (String[] b : brandSeed) {
            brands.add(record("ID", b[0], "Name", b[1], "_parent", b[2], "_image", "brand" + b[0] + ".png"));
            files.put("brand" + b[0] + ".png", PIXEL_PNG);
        }
        String[][] modelSeed = {{"1", "Galaxy S23", "1"}, {"2", "Galaxy A54", "1"}, {"3", "Redmi Note 13", "2"},
                {"4", "Poco X6", "2"}, {"5", "OnePlus 12", "3"}, {"6", "Galaxy Tab S9", "4"}, {"7", "Tab P11", "5"},
                {"8", "iPhone 15", "6"}, {"9", "iPhone 14", "6"}, {"10", "Inspiron 15", "7"}};
        for (String[] m : modelSeed) {
            models.add(record("ID", m[0], "Name", m[1], "_parent", m[2], "_image", "model" + m[0] + ".png"));
            files.put("model" + m[0] + ".png", PIXEL_PNG);
        }
        // ID, Name, Validity, months, MinAmount, MaxAmount, MRP, device types, kind
        String[][] planSeed = {
                {"1", "Basic Protection", "1 Year", "12", "1000", "15000", "499", "1,2", "normal"},
                {"2", "Standard Protection", "1 Year", "12", "15001", "40000", "999", "1,2", "normal"},
                {"3", "Advanced Protection", "2 Years", "24", "40001", "150000", "2499", "1,2", "normal"},
                {"4", "iPhone Protection", "1 Year", "12", "20000", "200000", "2999", "3", "normal"},
                {"101", "Premium Care", "1 Year", "12", "1000", "150000", "1499", "1,2", "premium"},
                {"102", "Premium Care Plus", "2 Years", "24", "1000", "150000", "2599", "1,2", "premium"},
                {"103", "Premium iCare", "1 Year", "12", "20000", "200000", "3999", "3", "premium"}};
        for (String[] p : planSeed) {
            Map<String, String> plan = record("ID", p[0], "Name", p[1], "Validity", p[2], "MinAmount", p[4],
                    "MaxAmount", p[5], "MRP", p[6], "_months", p[3], "_devices", p[7], "_kind", p[8],
                    "_image", "plan" + p[0] + ".png");
            if ("premium".equals(p[8])) {
                plan.put("Descriptions", p[1] + ": accidental and liquid damage, screen damage and theft, "
                        + p[2] + ", doorstep pick-up.");
                plan.put("Terms_Condition", "Covers the registered IMEI for " + p[2]
                        + " from purchase. Theft claims need an FIR copy and the invoice.");
            }
            plans.add(plan);
            files.put("plan" + p[0] + ".png", PIXEL_PNG);
        }

        Map<String, String> retailer = newUser(RETAILER_USER_NAME, RETAILER_PASSWORD, "Retailer",
                "Ramesh", "", "Kumar", "ramesh.kumar@example.com", "");
        retailer.put("FirmName", "Kumar Mobiles");
        retailer.put("FirmType", "Proprietorship");
        retailer.put("Address", "12 MG Road");
        retailer.put("City", "Pune");
        retailer.put("State", "Maharashtra");
        retailer.put("PinCode", "411001");
        retailer.put("KYCStatus", "Verified");
        banks.put(RETAILER_USER_NAME, record("AccountHolderName", "Ramesh Kumar", "BankName", "State Bank of India",
                "BranchName", "MG Road", "AccountNo", "30001234567", "IfscCode", "SBIN0001234"));
        addStatement(RETAILER_USER_NAME, "Cr", new BigDecimal("5000.00"), "Opening Balance",
                "Opening wallet balance", "");
        newUser(USER_NAME, USER_PASSWORD, "User", "Asha", "", "Verma", "asha.verma@example.com", "");
    }

    private Map<String, String> newUser(String mobile, String password, String type, String first,
                                        String middle, String last, String email, String referredBy) {
        Map<String, String> u = record("UserName", mobile, "Password", password, "UserType", type,
                "FirstName", first, "MiddleName", middle, "LastName", last, "MobileNo", mobile, "EmailID", email,
                "FirmName", "", "FirmType", "", "Address", "", "State", "", "City", "", "PinCode", "0",
                "PanCard", "", "IDProofType", "", "IDProofNo", "", "KYCStatus", "Not Uploaded", "KYCRemarks", "",
                "ProfileDocument", "", "KYCDocument1", "", "KYCDocument2", "", "KYCDocument", "",
                "ReferredBy", referredBy, "Balance", "0.00", "PushDeviceID", "", "AddDate", now(TS));
        users.put(mobile, u);
        devices.put(mobile, new LinkedHashSet<String>());
        return u;
    }

    // ------------------------------------------------------------------ transport

    private void serve(HttpExchange exchange) throws IOException {
        synchronized (this) {
            requestUrls.add(exchange.getRequestURI().toString());
        }
        try {
            String path = exchange.getRequestURI().getRawPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith("files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(decode(path.substring("files/".length())));
                }
                if (bytes != null) {
                    send(exchange, path.toLowerCase(Locale.US).endsWith(".png") ? "image/png"
                            : "application/octet-stream", bytes);
                    return;
                }
                sendJson(exchange, fail("File not found"));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Upload> uploads = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String lowerType = type == null ? "" : type.toLowerCase(Locale.US);
            if (lowerType.startsWith("multipart/")) {
                parseMultipart(type, body, params, uploads);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (lowerType.contains("json") || text.startsWith("{")) {
                    parseJson(text, params);
                } else {
                    parseForm(text, params);
                }
            }
            Map<String, Object> reply;
            synchronized (this) {
                reply = dispatch(decode(path).toLowerCase(Locale.US), params, uploads);
            }
            sendJson(exchange, reply);
        } catch (RuntimeException e) {
            sendJson(exchange, fail("Server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private void sendJson(HttpExchange exchange, Map<String, Object> reply) throws IOException {
        send(exchange, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.flush();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a=b&c=d and decodes each side leniently; later values overwrite earlier ones. */
    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    /** URL-decodes "+" and valid %XX escapes; anything else (a raw "/", a stray "%") is kept as it is. */
    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
                i++;
            } else if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 3;
            } else {
                int cp = s.codePointAt(i);
                byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
                i += Character.charCount(cp);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    private static void parseJson(String text, Map<String, String> into) {
        JsonElement root = new JsonParser().parse(text);
        if (!root.isJsonObject()) {
            return;
        }
        JsonObject object = root.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) {
                continue;
            }
            into.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    /** Parts without a filename are text fields; parts with one are files. */
    private static void parseMultipart(String contentType, byte[] body, Map<String, String> fields,
                                       Map<String, Upload> uploads) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) {
            return;
        }
        byte[] first = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delimiter = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return;
        }
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            if (body[pos] == '\r') {
                pos++;
            }
            if (pos < body.length && body[pos] == '\n') {
                pos++;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int end = indexOf(body, delimiter, pos);
            if (headerEnd < 0 || end < 0 || headerEnd > end) {
                return;
            }
            String headers = new String(body, pos, headerEnd - pos, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, end);
            String disposition = "";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.US).startsWith("content-disposition:")) {
                    disposition = line.substring(line.indexOf(':') + 1);
                }
            }
            Matcher nm = PART_NAME.matcher(disposition);
            if (nm.find()) {
                Matcher fm = PART_FILE.matcher(disposition);
                if (fm.find()) {
                    uploads.put(nm.group(1), new Upload(fm.group(1), data));
                } else {
                    fields.put(nm.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = end + delimiter.length;
        }
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ dispatch

    private Map<String, Object> dispatch(String path, Map<String, String> p, Map<String, Upload> uploads) {
        switch (path) {
            case "authenticate": return authenticate(p);
            case "verifyauthenticate": return verifyAuthenticate(p);
            case "storeddeviceid": return storedDeviceId(p);
            case "forgotpassword": return forgotPassword(p);
            case "verifyforgotpassword": return verifyForgotPassword(p);
            case "changepassword": return changePassword(p);
            case "confirmchangepassword": return confirmChangePassword(p);
            case "signup": return signUp(p, "");
            case "faqaboutus": return faqAboutUs(p);
            case "profile": return profile(p);
            case "updateprofile": return updateProfile(p);
            case "updatekyc": return updateKyc(p, uploads);
            case "adduserbankdetails": return addBankDetails(p);
            case "userbankdetail": return bankDetail(p);
            case "devicetypelist": return deviceTypeList(p);
            case "devicebrandedlist": return childList(p, brands, deviceTypes, "deviceID", "No brand found");
            case "devicebrandedmodelslist": return childList(p, models, brands, "brandID", "No model found");
            case "protectionplanslist": return protectionPlans(p);
            case "protectionplanslistpremium": return premiumPlans(p);
            case "buyprotectionplans": return buyPlan(p, uploads, "normal");
            case "buyprotectionplanspremium": return buyPlan(p, uploads, "premium");
            case "policydetailsfilter": return policyList(p, "normal", false);
            case "policydetailspremiumfilter": return policyList(p, "premium", false);
            case "policydetails": return policyList(p, "normal", true);
            case "policydetailspremium": return policyList(p, "premium", true);
            case "claimrequestreport": return claimList(p, "normal");
            case "claimrequestpremiumreport": return claimList(p, "premium");
            case "claimprotectionplan": return claim(p, uploads, "normal");
            case "claimprotectionplanpremium": return claim(p, uploads, "premium");
            case "walletbalance": return walletBalance(p);
            case "redeem": return redeem(p);
            case "adduser": return addUser(p);
            case "earningsreport": return earningsReport(p);
            case "childusersdetails": return childUsers(p);
            case "withdrawreport": return withdrawReport(p);
            default: return fail("Unknown request: " + path);
        }
    }

    // ------------------------------------------------------------------ auth and password

    private Map<String, Object> authenticate(Map<String, String> p) {
        Map<String, String> user = findUser(p.get("username"));
        if (user == null || !user.get("Password").equals(p.get("password"))) {
            return fail("Invalid username or password");
        }
        String imei = value(p, "imeiNo");
        String name = user.get("UserName");
        if (imei.isEmpty() || !devices.get(name).contains(imei)) {
            String otp = sendOtp(name);
            pendingOtps.put(name, new String[]{OTP_LOGIN, otp});
            return reply("2", "New device: an OTP has been sent to your registered mobile number");
        }
        Map<String, Object> r = reply("1", "Login successful");
        r.put("ReasonPhrase", "OK");
        r.put("Data", loginData(user));
        return r;
    }

    private Map<String, Object> verifyAuthenticate(Map<String, String> p) {
        Map<String, String> user = findUser(p.get("username"));
        if (user == null || !user.get("Password").equals(p.get("password"))) {
            return fail("Invalid username or password");
        }
        String name = user.get("UserName");
        if (!checkOtp(name, OTP_LOGIN, p.get("otp"))) {
            return fail("Invalid OTP");
        }
        String imei = value(p, "imeiNo");
        if (!imei.isEmpty()) {
            devices.get(name).add(imei);
        }
        Map<String, Object> r = reply("1", "OTP verified, login successful");
        r.put("Data", loginData(user));
        return r;
    }

    private Map<String, Object> storedDeviceId(Map<String, String> p) {
        Map<String, String> user = userByToken(p.get("token"));
        if (user == null) {
            return invalidToken();
        }
        String deviceId = value(p, "deviceID");
        if (deviceId.isEmpty()) {
            return fail("Device id is required");
        }
        user.put("PushDeviceID", deviceId);
        Map<String, Object> r = reply("1", "Device id saved");
        r.put("Data", null);
        return r;
    }

    private Map<String, Object> forgotPassword(Map<String, String> p) {
        Map<String, String> user = findUser(p.get("username"));
        if (user == null) {
            return fail("Mobile number is not registered");
        }
        String name = user.get("UserName");
        pendingOtps.put(name, new String[]{OTP_FORGOT, sendOtp(name)});
        return reply("2", "OTP has been sent to your registered mobile number");
    }

    private Map<String, Object> verifyForgotPassword(Map<String, String> p) {
        Map<String, String> user = findUser(p.get("username"));
        if (user == null) {
            return fail("Mobile number is not registered");
        }
        String password = value(p, "password");
        if (password.isEmpty()) {
            return fail("New password is required");
        }
        if (!checkOtp(user.get("UserName"), OTP_FORGOT, p.get("otp"))) {
            return fail("Invalid OTP");
        }
        user.put("Password", password);
        return reply("1", "Password has been reset, please login");
    }

    private Map<String, Object> changePassword(Map<String, String> p) {
        Map<String, String> user = userByToken(p.get("token"));
        if (user == null) {
            return invalidToken();
        }
        if (!user.get("Password").equals(p.get("currentpassword"))) {
            return fail("Current password is wrong");
        }
        String name = user.get("UserName");
        pendingOtps.put(name, new String[]{OTP_CHANGE, sendOtp(name)});
        return reply("1", "OTP has been sent to your registered mobile number");
    }

    private Map<String, Object> confirmChangePassword(Map<String, String> p) {
        Map<String, String> user = userByToken(p.get("token"));
        if (user == null) {
            return invalidToken();
        }
        if (!user.get("Password").equals(p.get("currentpassword"))) {
            return fail("Current password is wrong");
        }
        String newPassword = value(p, "newpassword");
        if (newPassword.isEmpty()) {
            return fail("New password is required");
        }
        if (!checkOtp(user.get("UserName"), OTP_CHANGE, p.get("otp"))) {
            return fail("Invalid OTP");
        }
        user.put("Password", newPassword);
        return reply("0", "Password changed successfully");
    }

    private Map<String, Object> signUp(Map<String, String> p, String referredBy) {
        String first = value(p, "FirstName");
        String last = value(p, "LastName");
        String mobile = value(p, "MobileNumber");
        String email = value(p, "EmailID");
        if (first.isEmpty() || last.isEmpty() || email.isEmpty()) {
            return fail("First name, last name and email are required");
        }
        if (!mobile.matches("\\d{10}")) {
            return fail("Mobile number must have 10 digits");
        }
        if (findUser(mobile) != null) {
            return fail("Mobile number is already registered");
        }
        // The generated password is only stored on the user record, where user(..).get("Password")
        // can read it. The reply below says it was sent to the mobile number, but no message
        // leaves this server, unlike the real one, which texts the password.
        String password = "Sd" + digits(6);
        Map<String, String> user = newUser(mobile, password, "User", first, value(p, "MiddleName"), last, email,
                referredBy);
        Map<String, Object> r = reply("1", "Registration successful. Your login password has been sent to "
                + mobile);
        r.put("Data", record("UserName", user.get("UserName"), "MobileNo", mobile));
        return r;
    }

    // ------------------------------------------------------------------ profile

    private Map<String, Object> faqAboutUs(Map<String, String> p) {
        if (userByToken(p.get("token")) == null) {
            return invalidToken();
        }
        Map<String, Object> r = reply("1", "Success");
        r.put("Data", new LinkedHashMap<String, Object>(content));
        return r;
    }

    private Map<String, Object> profile(Map<String, String> p) {
        Map<String, String> user = userByToken(p.get("token"));
        if (user == null) {
            return invalidToken();
        }
        Map<String, Object> r = profileJson(user);
        r.put("StatusCode", "1");
        r.put("Message", "Success");
        return r;
    }

    private Map<String, Object> updateProfile(Map<String, String> p) {
        Map<String, String> user = userByToken(p.get("token"));
        if (user == null) {
            return invalidToken();
        }
        String[][] map = {{"FirstName", "FirstName"}, {"MiddleName", "MiddleName"}, {"LastName", "LastName"},
                {"EmailID", "EmailID"}, {"Address", "Address"}, {"PinCode", "PinCode"}, {"PanCardNo", "PanCard"},
                {"AadharCardNo", "IDProofNo"}};
        for (String[] m : map) {
            if (p.containsKey(m[0])) {
                user.put(m[1], p.get(m[0]).trim());
            }
        }
        if (user.get("PinCode").isEmpty()) {
            user.put("PinCode", "0");
        }
        if (p.containsKey("AadharCardNo")) {
            user.put("IDProofType", user.get("IDProofNo").isEmpty() ? "" : "Aadhar Card");
        }
        Map<String, Object> r = reply("1", "Profile updated successfully");
        r.put("Data", profileJson(user));
        return r;
    }

    private Map<String, Object> updateKyc(Map<String, String> p, Map<String, Upload> uploads) {
        Map<String, String> user = userByToken(p.get("token"));
        if (user == null) {
            return invalidToken();
        }
        for (String part : new String[]{"aadharFirstPage", "aadharSecondpage", "panCard"}) {
            if (!uploads.containsKey(part) || uploads.get(part).bytes.length == 0) {
                return fail("Document " + part + " is missing");
            }
        }
        if (uploads.containsKey("profile") && uploads.get("profile").bytes.length > 0) {
            user.put("ProfileDocument", keep(uploads.get("profile")));
        }
        user.put("KYCDocument1", keep(uploads.get("aadharFirstPage")));
        user.put("KYCDocument2", keep(uploads.get("aadharSecondpage")));
        user.put("KYCDocument", keep(uploads.get("panCard")));
        user.put("KYCStatus", "Pending");
        user.put("KYCRemarks", "Documents received, verification pending");
        Map<String, Object> r = reply("1", "KYC documents uploaded successfully");
        r.put("Data", null);
        return r;
    }

    private Map<String, Object> addBankDetails(Map<String, String> p) {
        Map<String, String> user = userByToken(p.get("Token"));
        if (user == null) {
            return invalidToken();
        }
        String[] keys = {"HolderName", "BankName", "BranchName", "AccountNo", "IFSCCode"};
        for (String k : keys) {
            if (value(p, k).isEmpty()) {
                return fail(k + " is required");
            }
        }
        Map<String, String> bank = record("AccountHolderName", value(p, "HolderName"), "BankName",
                value(p, "BankName"), "BranchName", value(p, "BranchName"), "AccountNo", value(p, "AccountNo"),
                "IfscCode", value(p, "IFSCCode").toUpperCase(Locale.US));
        banks.put(user.get("UserName"), bank);
        Map<String, Object> r = reply("1", "Bank details saved successfully");
        r.put("Data", new LinkedHashMap<String, Object>(bank));
        return r;
    }

    private Map<String, Object> bankDetail(Map<String, String> p) {
        Map<String, String> user = userByToken(p.get("token"));
        if (user == null) {
            return invalidToken();
        }
        Map<String, String> bank = banks.get(user.get("UserName"));
        if (bank == null) {
            return fail("No bank details found");
        }
        Map<String, Object> r = reply("1", "Bank details found");
        r.put("Data", new LinkedHashMap<String, Object>(bank));
        return r;
    }

    // ------------------------------------------------------------------ catalogue and purchase

    private Map<String, Object> deviceTypeList(Map<String, String> p) {
        if (userByToken(p.get("token")) == null) {
            return invalidToken();
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, String> t : deviceTypes) {
            data.add(catalogueJson(t));
        }
        return list(data, "Device types found", "No device type found");
    }

    private Map<String, Object> childList(Map<String, String> p, List<Map<String, String>> children,
                                          List<Map<String, String>> parents, String key, String none) {
        if (userByToken(p.get("token")) == null) {
            return invalidToken();
        }
        Map<String, String> parent = resolve(parents, p.get(key));
        List<Object> data = new ArrayList<>();
        if (parent != null) {
            for (Map<String, String> c : children) {
                if (c.get("_parent").equals(parent.get("ID"))) {
                    data.add(catalogueJson(c));
                }
            }
        }
        return list(data, "Success", none);
    }

    private Map<String, Object> protectionPlans(Map<String, String> p) {
        if (userByToken(p.get("token")) == null) {
            return invalidToken();
        }
        BigDecimal amount = amount(p.get("purchaseAmount"));
        if (amount == null) {
            return fail("Invalid purchase amount");
        }
        Map<String, String> type = resolve(deviceTypes, p.get("device"));
        List<Object> data = new ArrayList<>();
        for (Map<String, String> plan : plans) {
            if (plan.get("_kind").equals("normal") && type != null && covers(plan, type)
                    && inRange(plan, amount)) {
                data.add(planJson(plan));
            }
        }
        return list(data, "Protection plans found", "No protection plan found for this device and amount");
    }

    private Map<String, Object> premiumPlans(Map<String, String> p) {
        if (userByToken(p.get("token")) == null) {
            return invalidToken();
        }
        Map<String, String> type = resolve(deviceTypes, p.get("deviceId"));
        String validity = value(p, "validity");
        List<Object> data = new ArrayList<>();
        for (Map<String, String> plan : plans) {
            if (plan.get("_kind").equals("premium") && type != null && covers(plan, type)
                    && validityMatches(plan, validity)) {
                data.add(planJson(plan));
            }
        }
        return list(data, "Premium plans found", "No premium plan found for this device and validity");
    }

    private Map<String, Object> buyPlan(Map<String, String> p, Map<String, Upload> uploads, String kind) {
        Map<String, String> user = userByToken(p.get("token"));
        if (user == null) {
            return invalidToken();
        }
        Map<String, String> type = resolve(deviceTypes, p.get("DeviceID"));
        if (type == null) {
            return fail("Invalid DeviceID");
        }
        Map<String, String> brand = resolve(brands, p.get("BrandID"));
        if (brand == null || !brand.get("_parent").equals(type.get("ID"))) {
            return fail("Invalid BrandID for this device type");
        }
        Map<String, String> model = resolve(models, p.get("ModelID"));
        if (model == null || !model.get("_parent").equals(brand.get("ID"))) {
            return fail("Invalid ModelID for this brand");
        }
        Map<String, String> plan = null;
        for (Map<String, String> candidate : plans) {
            if (candidate.get("ID").equals(value(p, "PlanID")) && candidate.get("_kind").equals(kind)) {
                plan = candidate;
            }
        }
        if (plan == null || !covers(plan, type)) {
            return fail("Invalid PlanID for this device type");
        }
        String imei = value(p, "IMEINumber");
        if (imei.isEmpty()) {
            return fail("IMEI number is required");
        }
        for (Map<String, String> policy : policies) {
            if (policy.get("_kind").equals(kind) && policy.get("IMEINumber").equals(imei)
                    && Long.parseLong(policy.get("_expires")) > System.currentTimeMillis()) {
                return fail("Already purchased policy with this imei number");
            }
        }
        BigDecimal paid = amount(p.get("Amount"));
        if (paid == null || paid.compareTo(new BigDecimal(plan.get("MRP"))) != 0) {
            return fail("Amount does not match the plan price");
        }
        String payment = value(p, "RazorpayPaymentId");
        if (payment.isEmpty() || !value(p, "PaymentType").startsWith("SUCCESS")) {
            return fail("Payment not completed");
        }
        String purchaseAmount = value(p, "PurchaseAmount");
        String purchaseDate = value(p, "PurchaseDate");
        Date bought = parseQueryDate(purchaseDate);
        if (kind.equals("normal")) {
            BigDecimal price = amount(purchaseAmount);
            if (price == null || !inRange(plan, price)) {
                return fail("Purchase amount is outside the plan's range");
            }
            if (bought == null) {
                return fail("Invalid purchase date");
            }
        }
        Date now = new Date();
        Calendar expires = Calendar.getInstance();
        expires.setTime(now);
        expires.add(Calendar.MONTH, Integer.parseInt(plan.get("_months")));
        String policyId = "SDP" + (++policySeq);
        String bill = "";
        Upload billUpload = uploads.get("DeviceBillKYC");
        if (billUpload != null && billUpload.bytes.length > 0) {
            bill = keep(billUpload);
        }
        Map<String, String> policy = record("PolicyID", policyId, "PlanName", plan.get("Name"),
                "PlanMRP", plan.get("MRP"), "PlanValidity", plan.get("Validity"),
                "PlanImageUrl", fileUrl(plan.get("_image")), "DeviceType", type.get("Name"),
                "DeviceImageUrl", fileUrl(type.get("_image")), "BrandName", brand.get("Name"),
                "ModelName", model.get("Name"), "IMEINumber", imei, "PurchaseAmount", purchaseAmount,
                "PurchaseDate", bought == null ? purchaseDate : format(PD, bought), "Amount", plan.get("MRP"),
                "PaymnetType", value(p, "PaymentType"), "PaymnetStatus", "Success", "TxnStatus", "Success",
                "AddDate", format(TS, now), "EditDate", format(TS, now),
                "ExpiresDate", format(EXP, expires.getTime()), "DeviceBillDocument", bill,
                "RazorpayPaymentId", payment, "_owner", user.get("UserName"), "_kind", kind,
                "_time", String.valueOf(now.getTime()), "_expires", String.valueOf(expires.getTimeInMillis()));
        if (kind.equals("premium")) {
            policy.put("Descriptions", plan.get("Descriptions"));
            policy.put("Terms_Condition", plan.get("Terms_Condition"));
        }
        policies.add(policy);
        Map<String, String> retailer = findUser(user.get("ReferredBy"));
        if (retailer != null) {
            BigDecimal commission = paid.multiply(COMMISSION_RATE).setScale(2, RoundingMode.HALF_UP);
            addStatement(retailer.get("UserName"), "Cr", commission, "Commission",
                    "Commission on policy " + policyId + " bought by " + user.get("MobileNo"), user.get("MobileNo"));
        }
        Map<String, Object> r = reply("1", "Policy purchased successfully. Policy ID: " + policyId);
        r.put("Data", record("PolicyID", policyId, "PolicyAmount", plan.get("MRP")));
        return r;
    }

    // ------------------------------------------------------------------ policy and claim lists, claims

    private Map<String, Object> policyList(Map<String, String> p, String kind, boolean report) {
        Map<String, String> user = userByToken(p.get("token"));
        if (user == null) {
            return invalidToken();
        }
        Set<String> owners = scope(user);
        String number = report ? value(p, "policyNumber") : "";
        List<Object> data = new ArrayList<>();
        for (Map<String, String> policy : newestFirst(policies)) {
            if (policy.get("_kind").equals(kind) && owners.contains(policy.get("_owner"))
                    && (!report || inDateRange(policy, p))
                    && (number.isEmpty() || number.equalsIgnoreCase(policy.get("PolicyID")))) {
                data.add(publicJson(policy));
            }
        }
        return list(data, "Policies found", "No policy found");
    }

    private Map<String, Object> claimList(Map<String, String> p, String kind) {
        Map<String, String> user = userByToken(p.get("token"));
        if (user == null) {
            return invalidToken();
        }
        Set<String> owners = scope(user);
        String number = value(p, "policyNumber");
        List<Object> data = new ArrayList<>();
        for (Map<String, String> claim : newestFirst(claims)) {
            if (claim.get("_kind").equals(kind) && owners.contains(claim.get("_owner")) && inDateRange(claim, p)
                    && (number.isEmpty() || number.equalsIgnoreCase(claim.get("PolicyID")))) {
                data.add(publicJson(claim));
            }
        }
        return list(data, "Claims found", "No claim found");
    }

    private Map<String, Object> claim(Map<String, String> p, Map<String, Upload> uploads, String kind) {
        Map<String, String> user = userByToken(p.get("token"));
        if (user == null) {
            return invalidToken();
        }
        String claimType = value(p, "ClaimType");
        if (claimType.isEmpty()) {
            return fail("ClaimType is required");
        }
        // PolicyNumber is a policy id (theft claim) or the plan name (servicing claim): the newest match wins.
        String number = value(p, "PolicyNumber");
        Map<String, String> policy = null;
        for (Map<String, String> candidate : newestFirst(policies)) {
            if (policy == null && candidate.get("_kind").equals(kind)
                    && candidate.get("_owner").equals(user.get("UserName"))
                    && (number.equalsIgnoreCase(candidate.get("PolicyID"))
                    || number.equalsIgnoreCase(candidate.get("PlanName")))) {
                policy = candidate;
            }
        }
        if (policy == null) {
            return fail("No " + kind + " policy found for " + number);
        }
        if (Long.parseLong(policy.get("_expires")) < System.currentTimeMillis()) {
            return fail("Policy " + policy.get("PolicyID") + " has expired");
        }
        if (uploads.isEmpty()) {
            return fail("Claim documents are missing");
        }
        Date now = new Date();
        String claimId = "CLM" + (++claimSeq);
        Map<String, String> claim = record("ID", claimId, "PolicyID", policy.get("PolicyID"),
                "ClaimType", claimType, "Issue", value(p, "Issue"), "IssueDescription", value(p, "IssueDesciption"),
                "Status", "Pending", "Remarks", "Claim registered, under review", "AddDate", format(TS, now),
                "ReplyDate", "null", "Extra1", policy.get("BrandName") + " " + policy.get("ModelName"),
                "FrontDocument", "", "BackDocument", "", "InvoiceDocument", "", "FIRDocument", "",
                "_owner", user.get("UserName"), "_kind", kind, "_time", String.valueOf(now.getTime()));
        for (String part : new String[]{"FrontDocument", "BackDocument", "InvoiceDocument", "FIRDocument"}) {
            if (uploads.containsKey(part) && uploads.get(part).bytes.length > 0) {
                claim.put(part, keep(uploads.get(part)));
            }
        }
        claims.add(claim);
        Map<String, Object> r = reply("1", "Claim submitted successfully. Claim ID: " + claimId);
        r.put("Data", record("PolicyID", claimId));
        return r;
    }

    // ------------------------------------------------------------------ retailer

    private Map<String, Object> walletBalance(Map<String, String> p) {
        Map<String, String> retailer = userByToken(p.get("token"));
        if (retailer == null) {
            return invalidToken();
        }
        if (!isRetailer(retailer)) {
            return fail("Wallet is available for retailers only");
        }
        Map<String, Object> r = reply("1", "Success");
        r.put("MainWallet", retailer.get("Balance"));
        return r;
    }

    private Map<String, Object> redeem(Map<String, String> p) {
        Map<String, String> retailer = userByToken(p.get("Token"));
        if (retailer == null) {
            return invalidToken();
        }
        if (!isRetailer(retailer)) {
            return fail("Wallet is available for retailers only");
        }
        BigDecimal amount = amount(p.get("Amount"));
        if (amount == null || amount.signum() <= 0) {
            return fail("Enter a valid amount");
        }
        amount = amount.setScale(2, RoundingMode.HALF_UP);
        BigDecimal balance = new BigDecimal(retailer.get("Balance"));
        if (amount.compareTo(balance) > 0) {
            return fail("Insufficient wallet balance. Available: " + retailer.get("Balance"));
        }
        Map<String, String> bank = banks.get(retailer.get("UserName"));
        if (bank == null) {
            return fail("Add bank details before a withdrawal");
        }
        Map<String, String> statement = addStatement(retailer.get("UserName"), "Dr", amount, "Withdrawal",
                "Withdrawal to account " + bank.get("AccountNo"), retailer.get("MobileNo"));
        Date now = new Date();
        Map<String, String> withdrawal = record("ID", "WD" + (++withdrawSeq), "PaymentType", "IMPS",
                "Amount", amount.toPlainString(), "OpeningBalance", statement.get("OldBal"),
                "ClosingBalance", statement.get("NewBal"), "CommAmt", "0.00", "ChargeAmt", "0.00",
                "HolderName", bank.get("AccountHolderName"), "BankName", bank.get("BankName"),
                "Account", bank.get("AccountNo"), "IfscCode", bank.get("IfscCode"), "Status", "Success",
                "UserDetails", retailer.get("FirstName") + " " + retailer.get("LastName") + " ("
                        + retailer.get("MobileNo") + ")",
                "Remarks", "Withdrawal to bank account", "AddDate", format(TS, now), "ReplyDate", format(TS, now),
                "_owner", retailer.get("UserName"), "_time", String.valueOf(now.getTime()));
        withdrawals.add(withdrawal);
        Map<String, Object> r = reply("1", "Withdrawal of " + amount.toPlainString()
                + " successful. Wallet balance: " + retailer.get("Balance"));
        r.put("Data", publicJson(withdrawal));
        return r;
    }

    private Map<String, Object> addUser(Map<String, String> p) {
        Map<String, String> retailer = userByToken(p.get("Token"));
        if (retailer == null) {
            return invalidToken();
        }
        if (!isRetailer(retailer)) {
            return fail("Only retailers can add users");
        }
        return signUp(p, retailer.get("UserName"));
    }

    private Map<String, Object> earningsReport(Map<String, String> p) {
        Map<String, String> retailer = userByToken(p.get("token"));
        if (retailer == null) {
            return invalidToken();
        }
        if (!isRetailer(retailer)) {
            return fail("Earnings are available for retailers only");
        }
        String filter = value(p, "filter");
        BigDecimal credit = BigDecimal.ZERO.setScale(2);
        BigDecimal debit = BigDecimal.ZERO.setScale(2);
        List<Object> data = new ArrayList<>();
        for (Map<String, String> s : newestFirst(statements)) {
            if (s.get("_owner").equals(retailer.get("UserName")) && inDateRange(s, p)
                    && (filter.isEmpty() || filter.equals(s.get("_mobile")))) {
                Map<String, Object> row = publicJson(s);
                row.put("ID", Integer.valueOf(s.get("ID")));
                data.add(row);
                if (s.get("CrDrType").equals("Cr")) {
                    credit = credit.add(new BigDecimal(s.get("Amount")));
                } else {
                    debit = debit.add(new BigDecimal(s.get("Amount")));
                }
            }
        }
        Map<String, Object> r = list(data, "Earnings found", "No record found");
        r.put("TotalCredit", credit.toPlainString());
        r.put("TotalDebit", debit.toPlainString());
        return r;
    }

    private Map<String, Object> childUsers(Map<String, String> p) {
        Map<String, String> retailer = userByToken(p.get("token"));
        if (retailer == null) {
            return invalidToken();
        }
        if (!isRetailer(retailer)) {
            return fail("Only retailers have users");
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, String> u : users.values()) {
            if (retailer.get("UserName").equals(u.get("ReferredBy"))) {
                data.add(profileJson(u));
            }
        }
        Map<String, Object> r = reply("1", data.isEmpty() ? "No user added yet" : "Users found");
        r.put("Data", data);
        return r;
    }

    private Map<String, Object> withdrawReport(Map<String, String> p) {
        Map<String, String> retailer = userByToken(p.get("token"));
        if (retailer == null) {
            return invalidToken();
        }
        if (!isRetailer(retailer)) {
            return fail("Withdrawals are available for retailers only");
        }
        String filter = value(p, "filter");
        BigDecimal success = BigDecimal.ZERO.setScale(2);
        BigDecimal pending = BigDecimal.ZERO.setScale(2);
        BigDecimal failed = BigDecimal.ZERO.setScale(2);
        List<Object> data = new ArrayList<>();
        for (Map<String, String> w : newestFirst(withdrawals)) {
            if (w.get("_owner").equals(retailer.get("UserName")) && inDateRange(w, p)
                    && (filter.isEmpty() || w.get("UserDetails").contains(filter))) {
                data.add(publicJson(w));
                BigDecimal amount = new BigDecimal(w.get("Amount"));
                if (w.get("Status").equals("Success")) {
                    success = success.add(amount);
                } else if (w.get("Status").equals("Pending")) {
                    pending = pending.add(amount);
                } else {
                    failed = failed.add(amount);
                }
            }
        }
        Map<String, Object> r = list(data, "Withdrawals found", "No record found");
        r.put("TotalSuccess", success.toPlainString());
        r.put("TotalPending", pending.toPlainString());
        r.put("TotalFailed", failed.toPlainString());
        return r;
    }

    private Map<String, String> addStatement(String owner, String crDr, BigDecimal amount, String type,
                                             String remarks, String mobile) {
        Map<String, String> account = users.get(owner);
        BigDecimal old = new BigDecimal(account.get("Balance"));
        BigDecimal now = (crDr.equals("Cr") ? old.add(amount) : old.subtract(amount)).setScale(2, RoundingMode.HALF_UP);
        account.put("Balance", now.toPlainString());
        Date time = new Date();
        Map<String, String> s = record("ID", String.valueOf(++statementSeq), "TransactionType", type,
                "Remarks", remarks, "Amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "OldBal", old.setScale(2, RoundingMode.HALF_UP).toPlainString(), "NewBal", now.toPlainString(),
                "CrDrType", crDr, "TransactionDate", format(STATEMENT, time), "_owner", owner, "_mobile", mobile,
                "_time", String.valueOf(time.getTime()));
        statements.add(s);
        return s;
    }

    // ------------------------------------------------------------------ helpers

    private static final String TS = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String EXP = "MM/dd/yyyy hh:mm:ss a";
    private static final String PD = "MM/dd/yyyy";
    private static final String STATEMENT = "dd/MM/yyyy hh:mm a";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static String now(String pattern) {
        return format(pattern, new Date());
    }

    /** M/D/YYYY as the app sends it; null when empty or unreadable. */
    private static Date parseQueryDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat("M/d/yyyy", Locale.US);
        f.setLenient(false);
        try {
            return f.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** fromdate/todate bound the record's day, both ends included; an empty or unreadable date is no bound. */
    private static boolean inDateRange(Map<String, String> rec, Map<String, String> p) {
        long time = Long.parseLong(rec.get("_time"));
        Date from = parseQueryDate(p.get("fromdate"));
        Date to = parseQueryDate(p.get("todate"));
        if (from != null && time < from.getTime()) {
            return false;
        }
        if (to != null) {
            Calendar end = Calendar.getInstance();
            end.setTime(to);
            end.add(Calendar.DAY_OF_MONTH, 1);
            return time < end.getTimeInMillis();
        }
        return true;
    }

    private Map<String, String> findUser(String userNameOrMobile) {
        if (userNameOrMobile == null) {
            return null;
        }
        String key = userNameOrMobile.trim();
        if (users.containsKey(key)) {
            return users.get(key);
        }
        for (Map<String, String> u : users.values()) {
            if (u.get("MobileNo").equals(key)) {
                return u;
            }
        }
        return null;
    }

    private Map<String, String> userByToken(String token) {
        if (token == null) {
            return null;
        }
        String name = tokens.get(token.trim());
        return name == null ? null : users.get(name);
    }

    private static boolean isRetailer(Map<String, String> user) {
        return !"User".equals(user.get("UserType"));
    }

    /** The user, plus, for a retailer, every user it added. */
    private Set<String> scope(Map<String, String> user) {
        Set<String> owners = new LinkedHashSet<>();
        owners.add(user.get("UserName"));
        if (isRetailer(user)) {
            for (Map<String, String> u : users.values()) {
                if (user.get("UserName").equals(u.get("ReferredBy"))) {
                    owners.add(u.get("UserName"));
                }
            }
        }
        return owners;
    }

    /**
     * The OTP is only recorded in lastOtps, where lastOtp(..) can read it. No SMS is sent here,
     * whereas the real server texts the code to the user's registered mobile number.
     */
    private String sendOtp(String userName) {
        String otp = digits(6);
        lastOtps.put(userName, otp);
        return otp;
    }

    /** True when otp is the user's pending OTP for this purpose; a matching OTP is used up. */
    private boolean checkOtp(String userName, String purpose, String otp) {
        String[] pending = pendingOtps.get(userName);
        if (pending == null || !pending[0].equals(purpose) || otp == null || !pending[1].equals(otp.trim())) {
            return false;
        }
        pendingOtps.remove(userName);
        return true;
    }

    private String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private Map<String, Object> loginData(Map<String, String> user) {
        String token = newToken();
        tokens.put(token, user.get("UserName"));
        Map<String, Object> banners = new LinkedHashMap<>();
        for (int i = 1; i <= 4; i++) {
            banners.put("Url" + i, "");
        }
        for (int i = 1; i <= 4; i++) {
            banners.put("ImageUrl" + i, fileUrl("banner" + i + ".png"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("UserName", user.get("UserName"));
        data.put("FirstName", user.get("FirstName"));
        data.put("MiddleName", user.get("MiddleName"));
        data.put("LastName", user.get("LastName"));
        data.put("MobileNumber", user.get("MobileNo"));
        data.put("Token", token);
        data.put("Balance", user.get("Balance"));
        data.put("UserType", user.get("UserType"));
        data.put("Banners", banners);
        return data;
    }

    /** Union of the ProfileDetails, ProfileData and UserItem keys; PinCode and Balance as numbers. */
    private Map<String, Object> profileJson(Map<String, String> user) {
        String[] keys = {"FirstName", "MiddleName", "LastName", "MobileNo", "EmailID", "FirmName", "FirmType",
                "Address", "State", "City", "PanCard", "IDProofType", "IDProofNo", "KYCStatus", "KYCRemarks",
                "ProfileDocument", "KYCDocument1", "KYCDocument2", "KYCDocument", "ReferredBy"};
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) {
            r.put(k, user.get(k));
        }
        int pin;
        try {
            pin = Integer.parseInt(user.get("PinCode"));
        } catch (NumberFormatException e) {
            pin = 0;
        }
        r.put("PinCode", pin);
        r.put("Balance", Double.valueOf(user.get("Balance")));
        return r;
    }

    private Map<String, Object> catalogueJson(Map<String, String> item) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ID", item.get("ID"));
        r.put("Name", item.get("Name"));
        r.put("ImageUrl", fileUrl(item.get("_image")));
        return r;
    }

    private Map<String, Object> planJson(Map<String, String> plan) {
        Map<String, Object> r = publicJson(plan);
        r.put("ImageUrl", fileUrl(plan.get("_image")));
        if (plan.get("_kind").equals("premium")) {
            r.put("IsActive", Boolean.TRUE);
        }
        return r;
    }

    private static Map<String, Object> publicJson(Map<String, String> rec) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : rec.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                r.put(e.getKey(), e.getValue());
            }
        }
        return r;
    }

    private List<Map<String, String>> ownedCopies(List<Map<String, String>> records, String userNameOrMobile) {
        Map<String, String> user = findUser(userNameOrMobile);
        List<Map<String, String>> out = new ArrayList<>();
        if (user != null) {
            for (Map<String, String> rec : records) {
                if (rec.get("_owner").equals(user.get("UserName"))) {
                    Map<String, String> copy = new LinkedHashMap<>();
                    for (Map.Entry<String, String> e : rec.entrySet()) {
                        if (!e.getKey().startsWith("_")) {
                            copy.put(e.getKey(), e.getValue());
                        }
                    }
                    if (rec.containsKey("_kind")) {
                        copy.put("Kind", rec.get("_kind"));
                    }
                    out.add(copy);
                }
            }
        }
        return out;
    }

    private static List<Map<String, String>> newestFirst(List<Map<String, String>> records) {
        List<Map<String, String>> copy = new ArrayList<>(records);
        Collections.reverse(copy);
        return copy;
    }

    /** A catalogue entry by its ID, or by its name ignoring case. */
    private static Map<String, String> resolve(List<Map<String, String>> items, String idOrName) {
        if (idOrName == null) {
            return null;
        }
        String key = idOrName.trim();
        for (Map<String, String> item : items) {
            if (item.get("ID").equals(key)) {
                return item;
            }
        }
        for (Map<String, String> item : items) {
            if (item.get("Name").equalsIgnoreCase(key)) {
                return item;
            }
        }
        return null;
    }

    private static boolean covers(Map<String, String> plan, Map<String, String> type) {
        return Arrays.asList(plan.get("_devices").split(",")).contains(type.get("ID"));
    }

    private static boolean inRange(Map<String, String> plan, BigDecimal amount) {
        return amount.compareTo(new BigDecimal(plan.get("MinAmount"))) >= 0
                && amount.compareTo(new BigDecimal(plan.get("MaxAmount"))) <= 0;
    }

    /**
     * Empty validity matches every plan. Otherwise the text matches the plan's Validity ignoring case
     * and spaces, or names the same length: "12 Months", "1 Year", "2 years", or a bare number read as
     * months or years.
     */
    private static boolean validityMatches(Map<String, String> plan, String validity) {
        if (validity.isEmpty()) {
            return true;
        }
        String squeezed = validity.replaceAll("\\s", "").toLowerCase(Locale.US);
        if (squeezed.equals(plan.get("Validity").replaceAll("\\s", "").toLowerCase(Locale.US))) {
            return true;
        }
        Matcher m = Pattern.compile("(\\d+)").matcher(squeezed);
        if (!m.find()) {
            return false;
        }
        int n = Integer.parseInt(m.group(1));
        int months = Integer.parseInt(plan.get("_months"));
        if (squeezed.contains("month")) {
            return n == months;
        }
        if (squeezed.contains("year")) {
            return n * 12 == months;
        }
        return n == months || n * 12 == months;
    }

    private static BigDecimal amount(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new BigDecimal(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String keep(Upload upload) {
        String safe = upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (++fileSeq) + "_" + (safe.isEmpty() ? "file" : safe);
        files.put(name, upload.bytes);
        return fileUrl(name);
    }

    private String fileUrl(String name) {
        return baseUrl + "files/" + name;
    }

    private static String value(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static Map<String, String> record(String... keyValues) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            r.put(keyValues[i], keyValues[i + 1]);
        }
        return r;
    }

    private static Map<String, Object> reply(String status, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("StatusCode", status);
        r.put("Message", message);
        return r;
    }

    private static Map<String, Object> fail(String message) {
        return reply("0", message);
    }

    private static Map<String, Object> invalidToken() {
        return fail("Invalid or expired token, please login again");
    }

    private static Map<String, Object> list(List<Object> data, String found, String none) {
        if (data.isEmpty()) {
            return fail(none);
        }
        Map<String, Object> r = reply("1", found);
        r.put("Data", data);
        return r;
    }
}
