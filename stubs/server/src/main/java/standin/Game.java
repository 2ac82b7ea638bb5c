/*
 * The state and the rules of the game server's stand-in (not the real server): users signed in by
 * one-time codes, sessions, wallets and their transactions, matches played ball by ball, overs,
 * contests, predictions, points and prizes. Every answer is built from what the app sent and what
 * the stand-in stored, in the envelope {"ResponseCode", "Message", "Data"}; seed.json gives the
 * matches, contest templates, banners, rewards, content links and app version.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class Game {

    record Media(byte[] bytes, String type) {}

    /** One request: its parameters (query, JSON, form or multipart text parts) and files. */
    static final class Req {
        final Map<String, JsonElement> params = new HashMap<>();
        final Map<String, Media> files = new HashMap<>();
        final String origin;
        final String ip;

        Req(String origin, String ip) {
            this.origin = origin;
            this.ip = ip;
        }

        String s(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int page(String key, int fallback) {
            int v = (int) d(key);
            return v > 0 ? v : fallback;
        }
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final class User {
        String guid, id, phone = "", email = "", name = "", birthDate = "", gender = "", state = "", gst = "";
        String referralCode, referredBy, profilePic = "", deviceToken = "";
        String phoneStatus = "Verified", aadharStatus = "Not Submitted", bankStatus = "Not Submitted", panStatus = "Not Submitted";
        String aadharRejection = "", panRejection = "", bankRejection = "";
        double wallet, winning, bonus, discount;   // discount: the GST of deposits, given back as discount points
        boolean deleted;
        JsonObject bank, mediaBank, mediaAadhar, mediaPan;
        final List<JsonObject> transactions = new ArrayList<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        final List<JsonObject> notifications = new ArrayList<>();
        final List<JsonObject> claims = new ArrayList<>();
    }

    private static final class Payment {
        String id, walletId, user, couponGuid, gateway;
        double amount;
        boolean paid, credited;
    }

    private static final class Prediction {
        String guid, id, user, contest;
        JsonArray balls;
        double points, won;
    }

    /** A match as it is being played: innings 1 and 2, overs from 1, balls 1 to 6 of the over. */
    private static final class Match {
        JsonObject seed;
        String guid, id, status;
        LocalDateTime start;
        int inning = 1, over = 1, ball;
        final int[] runs = new int[3], wickets = new int[3], legal = new int[3];
        final JsonArray overs = new JsonArray();
        final Map<String, int[]> batting = new LinkedHashMap<>();
        final Map<String, int[]> bowling = new LinkedHashMap<>();   // inning:name -> legal balls, runs, wickets
        String toss = "", lastBall = "";
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The server keeps India's wall time: the app reads its times as Asia/Kolkata. */
    private static final ZoneId ZONE = ZoneId.of("Asia/Kolkata");
    private static final Gson GSON = new Gson();

    private final JsonObject seed;
    private final String origin;
    private final Consumer<String> log;
    private final BiConsumer<String, JsonElement> emit;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String[]> signInCodes = new HashMap<>();   // phone -> code, referral code
    private final Map<String, String[]> phoneCodes = new HashMap<>();    // new phone -> code, user
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    /** The gateway that deposits go through, as the operator sets it (useGateway); empty: the one the app asks for. */
    private String gateway = "";
    private final Map<String, Match> matches = new LinkedHashMap<>();
    private final Map<String, JsonObject> contests = new LinkedHashMap<>();
    private final Map<String, Prediction> predictions = new LinkedHashMap<>();
    private final Map<String, Media> media = new HashMap<>();
    private int sequence = 1000;

    /** origin: the stand-in's own address, for the links in what it pushes over the socket. */
    Game(String origin, Consumer<String> log, BiConsumer<String, JsonElement> emit) {
        this.origin = origin;
        this.log = log;
        this.emit = emit;
        try (var in = Game.class.getResourceAsStream("seed.json")) {
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        for (JsonElement e : seed.getAsJsonArray("Coupons")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("CouponValidTillDate", LocalDateTime.now(ZONE).plusHours(c.get("ValidForHours").getAsLong()).format(TIME));
        }
        for (JsonElement e : seed.getAsJsonArray("Offers")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject c = couponByCode(str(o, "CouponLabel"));
            o.addProperty("ExpireTime", c != null ? str(c, "CouponValidTillDate")
                    : LocalDateTime.now(ZONE).plusHours(o.get("ExpiresInHours").getAsLong()).format(TIME));
        }
        for (JsonElement e : seed.getAsJsonArray("Matches")) {
            Match m = new Match();
            m.seed = e.getAsJsonObject();
            m.guid = str(m.seed, "MatchGUID");
            m.id = str(m.seed, "MatchID");
            m.status = str(m.seed, "Status");
            m.start = LocalDateTime.now(ZONE).plusHours(m.seed.get("StartsInHours").getAsLong()).withNano(0);
            if (m.status.equals("Running")) m.toss = str(m.seed, "TeamNameLocal") + " won the toss and chose to bat";
            matches.put(m.guid, m);
        }
    }

    // ---------------------------------------------------------------- the calls

    synchronized JsonObject call(String name, Req r) {
        try {
            int minimum = seed.getAsJsonObject("AppVersion").get("MinimumAppVersion").getAsInt();
            if (!r.s("app_version").isEmpty() && r.d("app_version") < minimum) {
                return envelope(204, "A new version of the app is required. Please update.", JsonNull.INSTANCE);
            }
            return switch (name) {
                case "apiUserSignIn" -> signIn(r);
                case "apiVerifyReferralCode" -> verifyReferralCode(r);
                case "apiVerifyOtpForSignIn" -> verifySignInCode(r);
                case "apiResendOtp" -> resendSignInCode(r);
                case "apiResendOtpPhoneNumber" -> resendPhoneCode(r);
                case "apiVerifyOtpForPhoneNumber" -> verifyPhoneCode(r);
                case "apiGetAppVersionDetails" -> ok("Success", appVersion(r));
                case "apiGetSignupBonus" -> ok("Success", obj("SignupBonus", str(seed, "SignupBonus")));
                case "apiGetSocialLinks" -> ok("Success", withOrigin(seed.getAsJsonObject("SocialLinks"), r));
                default -> withUser(name, r, user(r));
            };
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), JsonNull.INSTANCE);
        }
    }

    private JsonObject withUser(String name, Req r, User u) {
        return switch (name) {
            case "apiUserSignOut" -> {
                sessions.remove(r.s("SessionKey"));
                yield ok("Logged out", null);
            }
            case "apiDeleteAccount" -> {
                u.deleted = true;
                log.accept("deleted user " + u.guid);
                yield ok("Your account has been deleted", null);
            }
            case "apiCheckState" -> checkState(r, u);
            case "apiCreateFcmToken" -> {
                u.deviceToken = r.s("DeviceToken");
                log.accept("device token of " + u.guid + ": " + u.deviceToken);
                yield ok("Token saved", null);
            }
            case "apiGetProfile" -> ok("Success", profile(u, r));
            case "apiUpdateProfile" -> updateProfile(r, u);
            case "apiUpdateProfilePic" -> {
                u.profilePic = store(r, "File");
                yield ok("Profile picture updated", null);
            }
            case "apiGetBannerList" -> ok("Success", banners(r));
            case "apiGetMatches" -> ok("Success", matchList(r));
            case "apiGetMatchDetails" -> ok("Success", matchDetails(match(r)));
            case "apiGetMatchOverList" -> ok("Success", overList(match(r), inning(r), u));
            case "apiGetContest" -> ok("Success", contestList(r, u));
            case "apiGetCompletedMatchStatistic" -> ok("Success", matchStatistics(match(r), u));
            case "apiGetOverStatistics" -> ok("Success", overStatistics(match(r), u, r));
            case "apiGetWinningBreakup" -> ok("Success", obj("Disclaimer", str(seed, "WinningDisclaimer"),
                    "Winning", contest(r).get("Winning")));
            case "apiAddUserPrediction" -> join(r, u);
            case "apiUpdateUserPrediction" -> updatePrediction(r, u);
            case "apiContestLeaderboard" -> ok("Success", leaderboard(contest(r), r));
            case "apiContestDownload" -> ok("Success", obj("TeamsPdfFileURL",
                    r.origin + "/media/teams-" + str(contest(r), "ContestGUID") + ".pdf"));
            case "apiAddCashToWallet" -> addCash(r, u);
            case "apiAddCashConfirmPayment" -> confirmPayment(r, u);
            case "apiApplyPromoCode" -> ok("Promo code applied", promo(r.s("CouponCode"), r.d("Amount"), u));
            case "apiCalculateDepositGST" -> ok("Success", gst(r.d("Amount")));
            case "apiUpdateUserGSTNo" -> {
                u.gst = r.s("GSTnumber");
                yield ok("GST number saved", new JsonPrimitive(true));
            }
            case "apiCalculateWithdrawTDS" -> ok("Success", tds(u, r.d("Amount")));
            case "apiWithdrawWithTDS" -> withdraw(r, u);
            case "apiGetBankDetails" -> u.bank == null ? ok("No bank details yet", null) : ok("Success", u.bank);
            case "apiUpdateBankDetails" -> updateBank(r, u);
            case "apiUpdateKYC" -> updateKyc(r, u);
            case "apiGetWalletTransaction" -> ok("Success", transactions(u, r));
            case "apiGetWithdrawalsTransaction" -> ok("Success", withdrawals(u, r));
            case "apiDownloadDepositInvoice" -> ok("Success", new JsonPrimitive(r.origin + "/media/invoice-" + r.s("WalletID") + ".pdf"));
            case "apiGetRewards" -> ok("Success", rewards(u));
            case "apiGetRewardHistory" -> ok("Success", paged(u.claims, r));
            case "apiNotificationList" -> ok("Success", paged(u.notifications, r));
            case "apiGetReferralUsersData" -> ok("Success", obj("Response", referrals(u)));
            case "apiSendQueryForSupport" -> {
                log.accept("support query from " + u.guid + " (" + r.s("Email") + "): " + r.s("Message"));
                yield ok("Your query has been sent. We will get back to you soon.", null);
            }
            default -> throw new Fail(404, "Unknown call " + name);
        };
    }

    // ---------------------------------------------------------------- signing in

    private JsonObject signIn(Req r) {
        if (r.s("Source").equals("Google")) {
            String email = r.s("Email");
            if (email.isEmpty()) throw new Fail(500, "Email is required");
            log.accept("Google account " + r.s("SourceGUID") + " " + email);
            User u = users.values().stream().filter(x -> !x.deleted && x.email.equalsIgnoreCase(email)).findFirst()
                    .orElseGet(() -> newUser("", r.s("ReferralCode"), email));
            return ok("Login successful", profile(u, r, newSession(u)));
        }
        String phone = r.s("PhoneNumber");
        if (!phone.matches("\\d{10}")) throw new Fail(500, "Please enter a valid 10 digit phone number");
        String referral = r.s("ReferralCode");
        if (!referral.isEmpty() && byReferralCode(referral) == null) throw new Fail(500, "Invalid referral code");
        signInCodes.put(phone, new String[]{code(phone), referral});
        return ok("OTP sent to +" + r.s("CountryCode") + " " + phone, null);
    }

    private JsonObject verifyReferralCode(Req r) {
        User referrer = byReferralCode(r.s("ReferralCode"));
        if (referrer == null) throw new Fail(500, "Invalid referral code");
        return ok("Referral code applied", new JsonPrimitive(referrer.name.isEmpty() ? referrer.referralCode : referrer.name));
    }

    private JsonObject verifySignInCode(Req r) {
        String phone = r.s("PhoneNumber");
        String[] pending = signInCodes.get(phone);
        if (pending == null || !pending[0].equals(r.s("OTP"))) throw new Fail(500, "Invalid OTP");
        signInCodes.remove(phone);
        User u = users.values().stream().filter(x -> !x.deleted && x.phone.equals(phone)).findFirst()
                .orElseGet(() -> newUser(phone, pending[1], ""));
        return ok("Login successful", profile(u, r, newSession(u)));
    }

    private JsonObject resendSignInCode(Req r) {
        String phone = r.s("PhoneNumber");
        String[] pending = signInCodes.get(phone);
        if (pending == null) throw new Fail(500, "Please sign in again");
        pending[0] = code(phone);
        return ok("OTP sent again", null);
    }

    private JsonObject resendPhoneCode(Req r) {
        String[] pending = phoneCodes.get(r.s("PhoneNumber"));
        if (pending == null) throw new Fail(500, "No phone number change is waiting for verification");
        pending[0] = code(r.s("PhoneNumber"));
        return ok("OTP sent again", null);
    }

    private JsonObject verifyPhoneCode(Req r) {
        String phone = r.s("PhoneNumber");
        String[] pending = phoneCodes.get(phone);
        if (pending == null || !pending[0].equals(r.s("OTP"))) throw new Fail(500, "Invalid OTP");
        phoneCodes.remove(phone);
        User u = users.get(pending[1]);
        u.phone = phone;
        u.phoneStatus = "Verified";
        String session = sessions.entrySet().stream().filter(e -> e.getValue().equals(u.guid)).map(Map.Entry::getKey)
                .findFirst().orElseGet(() -> newSession(u));
        return ok("Phone number verified", profile(u, r, session));
    }

    private User newUser(String phone, String referral, String email) {
        User u = new User();
        u.guid = "u-" + next();
        u.id = String.valueOf(sequence);
        u.phone = phone;
        u.email = email;
        u.referralCode = "REF" + u.id;
        User referrer = referral.isEmpty() ? null : byReferralCode(referral);
        if (referrer != null) u.referredBy = referrer.guid;
        users.put(u.guid, u);
        double bonus = Double.parseDouble(str(seed, "SignupBonus"));
        u.bonus += bonus;
        transaction(u, "Others", "Signup Bonus", bonus, "Completed", obj());
        notify(u, "Welcome! A signup bonus of " + money(bonus) + " is in your wallet.");
        log.accept("new user " + u.guid + (phone.isEmpty() ? " " + email : " +91 " + phone));
        return u;
    }

    private String newSession(User u) {
        String session = "s-" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(session, u.guid);
        return session;
    }

    private String code(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        // The code only goes to the log; nothing sends it to the phone by SMS, as a real
        // one-time-code sign-in does, though the answer to the app says it was sent.
        log.accept("OTP for " + phone + ": " + code);
        return code;
    }

    private User user(Req r) {
        String guid = sessions.get(r.s("SessionKey"));
        if (guid == null) throw new Fail(502, "Your session has expired. Please log in again.");
        User u = users.get(guid);
        if (u.deleted) throw new Fail(501, "This account has been deleted.");
        return u;
    }

    private User byReferralCode(String code) {
        return users.values().stream().filter(u -> !u.deleted && u.referralCode.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- profile

    private JsonObject profile(User u, Req r) {
        return profile(u, r, r.s("SessionKey"));
    }

    private JsonObject profile(User u, Req r, String session) {
        JsonObject p = obj("SessionKey", session, "UserGUID", u.guid, "UserID", u.id, "UserTypeID", "2", "UserTypeName", "User",
                "FirstName", u.name, "FullName", u.name, "Username", u.name, "Email", u.email, "PhoneNumber", u.phone,
                "CountryCode", "91", "Gender", u.gender, "BirthDate", u.birthDate, "StateName", u.state, "GSTnumber", u.gst,
                "ProfilePic", u.profilePic.isEmpty() ? "" : r.origin + u.profilePic, "ReferralCode", u.referralCode,
                "WalletAmount", money(u.wallet), "WinningAmount", money(u.winning), "CashBonus", money(u.bonus),
                "DiscountPoint", money(u.discount), "ExtraCash", money(0), "TotalCash", money(u.wallet + u.winning + u.bonus),
                "GstPercentage", str(seed, "GSTPercent"), "IsBlockUser", "No",
                "PhoneStatus", u.phoneStatus, "EmailStatus", u.email.isEmpty() ? "Not Submitted" : "Verified",
                "PanStatus", u.panStatus, "AadharStatus", u.aadharStatus, "BankStatus", u.bankStatus, "UserStatus", "Verified",
                "kycRejectionMessage", u.aadharRejection, "panRejectionMessage", u.panRejection, "BanKycRejectionMessage", u.bankRejection,
                "WithdrawTextMessage", "TDS of " + str(seed, "TDSPercent") + "% applies to net winnings.",
                "WithdrawTextMessageHTML", "<p>TDS of <b>" + str(seed, "TDSPercent") + "%</b> applies to net winnings "
                        + "(withdrawals less deposits) in a financial year.</p>");
        if (u.mediaBank != null) p.add("MediaBANK", withOrigin(u.mediaBank, r));
        if (u.mediaAadhar != null) p.add("MediaAadhar", withOrigin(u.mediaAadhar, r));
        if (u.mediaPan != null) p.add("MediaPAN", u.mediaPan.deepCopy());
        List<Prediction> mine = predictions.values().stream().filter(x -> x.user.equals(u.guid)).toList();
        p.add("PlayingHistory", obj("TotalJoinedContest", String.valueOf(mine.size()),
                "TotalJoinedContestWinning", String.valueOf(mine.stream().filter(x -> x.won > 0).count()),
                "TotalJoinedMatches", String.valueOf(mine.stream().map(x -> str(contests.get(x.contest), "MatchGUID")).distinct().count()),
                "totalWinning", money(mine.stream().mapToDouble(x -> x.won).sum())));
        return p;
    }

    private JsonObject updateProfile(Req r, User u) {
        if (r.params.containsKey("FirstName")) u.name = r.s("FirstName");
        if (r.params.containsKey("BirthDate")) u.birthDate = r.s("BirthDate");
        if (r.params.containsKey("Gender")) u.gender = r.s("Gender");
        String phone = r.s("PhoneNumber");
        if (!phone.isEmpty() && !phone.equals(u.phone)) {
            if (users.values().stream().anyMatch(x -> !x.deleted && x.phone.equals(phone))) {
                throw new Fail(500, "This phone number is already registered");
            }
            phoneCodes.put(phone, new String[]{code(phone), u.guid});
            u.phoneStatus = "Pending";
            return ok("OTP sent to verify your new phone number", null);
        }
        return ok("Profile updated", null);
    }

    private JsonObject checkState(Req r, User u) {
        String state = r.s("StateName");
        u.state = state;
        if (restricted(state)) return envelope(500, "Paid contests are not available in " + state, new JsonPrimitive(false));
        return ok("Allowed", new JsonPrimitive(true));
    }

    private boolean restricted(String state) {
        for (JsonElement e : seed.getAsJsonArray("RestrictedStates")) {
            if (e.getAsString().equalsIgnoreCase(state)) return true;
        }
        return false;
    }

    private JsonObject appVersion(Req r) {
        JsonObject v = seed.getAsJsonObject("AppVersion").deepCopy();
        v.remove("MinimumAppVersion");
        v.addProperty("AndroidAppUrl", r.origin + str(v, "AndroidAppUrl"));
        return v;
    }

    private String store(Req r, String part) {
        Media file = r.files.get(part);
        if (file == null) throw new Fail(500, "Please choose an image (" + part + ")");
        String id = "upload-" + next();
        media.put(id, file);
        return "/media/" + id;
    }

    private JsonObject updateBank(Req r, User u) {
        for (String k : new String[]{"AccountHolderName", "AccountNumber", "BankName", "IFSCCode"}) {
            if (r.s(k).isEmpty()) throw new Fail(500, k + " is required");
        }
        String image = store(r, "PassbookImage");
        u.bank = obj("AccountHolderName", r.s("AccountHolderName"), "AccountNumber", r.s("AccountNumber"),
                "BankName", r.s("BankName"), "IFSCCode", r.s("IFSCCode"), "MediaURL", r.origin + image);
        u.mediaBank = obj("MediaGUID", image.substring(7), "MediaURL", image, "MediaCaptionDetails", u.bank.deepCopy());
        u.bankStatus = "Pending";
        return ok("Bank details submitted for verification", null);
    }

    private JsonObject updateKyc(Req r, User u) {
        String number = r.s("AadharCardNumber");
        if (!number.matches("\\d{12}")) throw new Fail(500, "Please enter a valid 12 digit Aadhaar number");
        String front = store(r, "Aadhar"), back = store(r, "AadharBack");
        u.mediaAadhar = obj("MediaGUID", front.substring(7), "MediaURL", front,
                "MediaCaptionDetails", obj("AadharCardNumber", number, "FrontURL", r.origin + front, "BackURL", r.origin + back));
        u.aadharStatus = "Pending";
        return ok("KYC documents submitted for verification", null);
    }

    // ---------------------------------------------------------------- matches, overs, contests

    private Match match(Req r) {
        Match m = matches.get(r.s("MatchGUID"));
        if (m == null) throw new Fail(500, "Match not found");
        return m;
    }

    private static int inning(Req r) {
        return r.s("MatchInning").equals("Second") ? 2 : 1;
    }

    private JsonObject banners(Req r) {
        JsonObject b = seed.getAsJsonObject("Banners").deepCopy();
        JsonArray records = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("Records")) records.add(withOrigin(e.getAsJsonObject(), r));
        b.add("Records", records);
        b.addProperty("TotalRecords", String.valueOf(records.size()));
        return b;
    }

    private JsonObject matchList(Req r) {
        String status = r.s("Status");
        List<JsonObject> list = matches.values().stream().filter(m -> status.isEmpty() || m.status.equals(status))
                .sorted(Comparator.comparing((Match m) -> m.start)).map(m -> matchModel(m, r)).toList();
        return paged(list, r);
    }

    private JsonObject matchModel(Match m, Req r) {
        JsonObject s = m.seed;
        return obj("MatchGUID", m.guid, "MatchID", m.id, "SeriesName", str(s, "SeriesName"), "MatchType", str(s, "MatchType"),
                "MatchNo", str(s, "MatchNo"), "MatchLocation", str(s, "MatchLocation"), "Status", m.status,
                "MatchStartDateTime", m.start.format(TIME), "MatchDate", m.start.toLocalDate().toString(),
                "MatchTime", m.start.toLocalTime().toString(), "CurrentDateTime", now(),
                "TeamNameLocal", str(s, "TeamNameLocal"), "TeamNameShortLocal", str(s, "TeamNameShortLocal"),
                "TeamNameVisitor", str(s, "TeamNameVisitor"), "TeamNameShortVisitor", str(s, "TeamNameShortVisitor"),
                "TeamFlagLocal", r.origin + "/media/flag-" + str(s, "TeamNameShortLocal") + ".png",
                "TeamFlagVisitor", r.origin + "/media/flag-" + str(s, "TeamNameShortVisitor") + ".png",
                "ContestsAvailable", "Yes", "ContestAvailable", "Yes", "TossDecision", m.toss);
    }

    private JsonObject matchDetails(Match m) {
        JsonObject s = m.seed;
        String batting = m.inning == 1 ? "Local" : "Visitor";
        String bowling = m.inning == 1 ? "Visitor" : "Local";
        boolean inningsBreak = m.inning == 2 && m.over == 1 && m.ball == 0 && m.legal[2] == 0;
        String playStatus = inningsBreak ? "Innings Break" : m.status;
        // "score" is the call of the last ball, as the app speaks it ("4-4-4" a boundary four); once
        // the match is over, its result.
        JsonObject json = obj("MatchId", m.id, "matchtype", str(s, "MatchType"), "status", m.status, "playStatus", playStatus,
                "toss", m.toss, "current_inning", String.valueOf(m.inning),
                "score", m.status.equals("Completed") ? result(m) : m.lastBall,
                "RunRate", rate(m.runs[m.inning], m.legal[m.inning]), "RequiredRunRate", "", "RunsNeeded", "",
                "createed_from", "stand-in");
        if (m.inning == 2) {
            int need = m.runs[1] + 1 - m.runs[2];
            int ballsLeft = 6 * seed.get("OversPerInning").getAsInt() - m.legal[2];
            json.addProperty("RunsNeeded", String.valueOf(need));
            json.addProperty("RequiredRunRate", rate(need, ballsLeft));
        }
        List<String> batsmen = names(s, "Batsmen");
        int striker = m.wickets[m.inning] % batsmen.size();
        json.add("batsman1", batsman(m, batsmen.get(striker), true));
        json.add("batsman2", batsman(m, batsmen.get((striker + 1) % batsmen.size()), false));
        String bowler = bowler(m);
        int[] figures = m.bowling.getOrDefault(m.inning + ":" + bowler, new int[3]);
        json.add("current_bowler", obj("name", bowler, "over", overs(figures[0]), "balls", String.valueOf(figures[0]),
                "runs", String.valueOf(figures[1]), "wickets", String.valueOf(figures[2]), "eco", rate(figures[1], figures[0]),
                "image", ""));
        json.add("overs", m.overs.deepCopy());
        String local = str(s, "TeamNameShortLocal"), visitor = str(s, "TeamNameShortVisitor");
        json.add("team_a", obj("code", local, "name", str(s, "TeamNameLocal"), "image", "flag-" + local + ".png",
                "score", score(m, 1), "over", overs(m.legal[1]), "is_batting", batting.equals("Local") && m.status.equals("Running")));
        json.add("team_b", obj("code", visitor, "name", str(s, "TeamNameVisitor"), "image", "flag-" + visitor + ".png",
                "score", score(m, 2), "over", overs(m.legal[2]), "is_batting", bowling.equals("Local") && m.status.equals("Running")));
        JsonObject d = obj("MatchId", m.id, "Title", local + " vs " + visitor, "BaseUrl", origin + "/media/",
                "TeamA", str(s, "TeamNameLocal"), "TeamAShortName", local, "TeamAImage", origin + "/media/flag-" + local + ".png",
                "TeamB", str(s, "TeamNameVisitor"), "TeamBShortName", visitor, "TeamBImage", origin + "/media/flag-" + visitor + ".png",
                "Venue", str(s, "MatchLocation"), "MatchType", str(s, "MatchType"), "MatchDate", m.start.toLocalDate().toString(),
                "MatchTime", m.start.toLocalTime().toString(), "status", m.status, "playStatus", playStatus,
                "isfinished", m.status.equals("Completed") ? "Yes" : "No", "Result", result(m));
        d.add("jsondata", json);
        return d;
    }

    /** The batter on strike is marked with a "*" after the name, which the app shows as a bat. */
    private JsonObject batsman(Match m, String name, boolean onStrike) {
        int[] b = m.batting.getOrDefault(name, new int[4]);
        return obj("name", onStrike ? name + "*" : name, "runs", String.valueOf(b[0]), "balls", String.valueOf(b[1]), "4s", String.valueOf(b[2]),
                "6s", String.valueOf(b[3]), "sr", b[1] == 0 ? "0.00" : money(100.0 * b[0] / b[1]), "os", onStrike);
    }

    private static String bowler(Match m) {
        List<String> bowlers = names(m.seed, "Bowlers");
        return bowlers.get((m.over - 1) % bowlers.size());
    }

    private String result(Match m) {
        if (!m.status.equals("Completed")) return "";
        if (m.runs[2] > m.runs[1]) return str(m.seed, "TeamNameVisitor") + " won";
        if (m.runs[2] < m.runs[1]) return str(m.seed, "TeamNameLocal") + " won";
        return "Match tied";
    }

    /** An over's state: Completed, Current (being bowled), Active (open to predict) or Inactive. */
    private String overStatus(Match m, int inning, int over) {
        int ahead = seed.get("OpenOversAhead").getAsInt();
        if (m.status.equals("Completed")) return "Completed";
        if (!m.status.equals("Running")) return inning == 1 && over <= ahead ? "Active" : "Inactive";
        if (inning < m.inning || (inning == m.inning && over < m.over)) return "Completed";
        if (inning > m.inning) return "Inactive";
        if (over == m.over) return m.ball == 0 ? "Active" : "Current";
        return over <= m.over + ahead ? "Active" : "Inactive";
    }

    private JsonObject overModel(Match m, int inning, int over, User u) {
        String status = overStatus(m, inning, over);
        String guid = overGuid(m, inning, over);
        boolean has = u != null && predictions.values().stream().anyMatch(p -> p.user.equals(u.guid)
                && contests.get(p.contest).get("OverGUID").getAsString().equals(guid));
        JsonObject o = obj("OverGUID", guid, "OverID", String.valueOf(over), "OverNumber", String.valueOf(over),
                "MatchInning", inning == 1 ? "First" : "Second", "MatchID", m.id, "Status", status,
                "IsEditable", status.equals("Active") ? "Yes" : "No");
        o.addProperty("HasPredictions", has);
        return o;
    }

    private JsonArray overList(Match m, int inning, User u) {
        JsonArray list = new JsonArray();
        for (int over = 1; over <= seed.get("OversPerInning").getAsInt(); over++) list.add(overModel(m, inning, over, u));
        return list;
    }

    private static String overGuid(Match m, int inning, int over) {
        return m.guid + "-" + inning + "-" + over;
    }

    /** The contests of an over, made from the templates once the over is open. */
    private List<JsonObject> overContests(Match m, int inning, int over) {
        String overGuid = overGuid(m, inning, over);
        List<JsonObject> list = contests.values().stream().filter(c -> str(c, "OverGUID").equals(overGuid)).toList();
        if (!list.isEmpty() || overStatus(m, inning, over).equals("Inactive")) return list;
        List<JsonObject> made = new ArrayList<>();
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray("ContestTemplates")) {
            made.add(newContest(e.getAsJsonObject(), m, inning, over, overGuid + "-c" + ++i, 1));
        }
        return made;
    }

    /**
     * A contest of an over from a template. Its status follows the over's: Active (open to join),
     * Current (being bowled), Completed. count is its AutoCreateCount: a full contest whose template
     * says AutoCreate gets a fresh copy with the next count.
     */
    private JsonObject newContest(JsonObject template, Match m, int inning, int over, String baseGuid, int count) {
        JsonObject c = template.deepCopy();
        c.addProperty("BaseGUID", baseGuid);
        c.addProperty("ContestGUID", count == 1 ? baseGuid : baseGuid + "-" + count);
        c.addProperty("AutoCreateCount", String.valueOf(count));
        c.addProperty("ContestID", String.valueOf(next()));
        c.addProperty("OverGUID", overGuid(m, inning, over));
        c.addProperty("MatchGUID", m.guid);
        c.addProperty("MatchInning", inning == 1 ? "First" : "Second");
        c.addProperty("OverNumber", String.valueOf(over));
        c.addProperty("CurrentOverNumber", String.valueOf(over));
        c.addProperty("IsPaid", Double.parseDouble(str(c, "EntryFee")) > 0 ? "Yes" : "No");
        c.addProperty("EntryType", "Single");
        c.addProperty("TotalJoined", "0");
        c.addProperty("Status", overStatus(m, inning, over));
        if (!c.has("DisplayFreeWinContest")) c.addProperty("DisplayFreeWinContest", "Yes");
        for (JsonElement w : c.getAsJsonArray("Winning")) w.getAsJsonObject().addProperty("IsActive", "Yes");
        contests.put(str(c, "ContestGUID"), c);
        return c;
    }

    private JsonObject contest(Req r) {
        JsonObject c = contests.get(r.s("ContestGUID"));
        if (c == null) throw new Fail(500, "Contest not found");
        return c;
    }

    private JsonObject contestModel(JsonObject c, User u) {
        JsonObject model = c.deepCopy();
        model.remove("Winning");
        model.remove("OverGUID");
        model.remove("BaseGUID");
        model.remove("AutoCreate");
        JsonArray mine = new JsonArray();
        if (u != null) {
            predictions.values().stream().filter(p -> p.user.equals(u.guid) && p.contest.equals(str(c, "ContestGUID")))
                    .forEach(p -> mine.add(predictionModel(p)));
        }
        model.add("PredictionsData", mine);
        return model;
    }

    private JsonObject contestList(Req r, User u) {
        Match m = match(r);
        int inning = inning(r);
        int over = (int) r.d("OverNumber");
        List<JsonObject> list = overContests(m, inning, over);
        JsonArray records = new JsonArray();
        int joined = 0;
        for (JsonObject c : list) {
            JsonObject model = contestModel(c, u);
            if (!model.getAsJsonArray("PredictionsData").isEmpty()) joined++;
            records.add(model);
        }
        JsonObject result = obj("TotalRecords", String.valueOf(records.size()));
        result.add("Records", records);
        result.add("Statics", obj("JoinedContest", String.valueOf(joined),
                "NormalContest", String.valueOf(list.stream().filter(c -> !str(c, "ContestSize").equals("2")).count()),
                "H2HContests", String.valueOf(list.stream().filter(c -> str(c, "ContestSize").equals("2")).count()),
                "ReverseContest", "0", "TotalTeams", String.valueOf(joined)));
        return result;
    }

    private JsonObject predictionModel(Prediction p) {
        JsonObject c = contests.get(p.contest);
        JsonObject model = obj("UserPredictionsGUID", p.guid, "UserPredictionsID", p.id, "ContestGUID", p.contest,
                "ContestID", str(c, "ContestID"), "ContestName", str(c, "ContestName"), "AutoCreateCount", str(c, "AutoCreateCount"),
                "MatchInning", str(c, "MatchInning"), "OverNumber", str(c, "OverNumber"), "TotalPoints", money(p.points));
        model.add("UserPredictionsCollection", p.balls.deepCopy());
        return model;
    }

    private JsonArray readBalls(Req r, String predictionsId) {
        JsonElement given = r.params.get("UserPredictionsCollection");
        if (given != null && given.isJsonPrimitive() && given.getAsString().startsWith("[")) given = JsonParser.parseString(given.getAsString());
        if (given == null || !given.isJsonArray() || given.getAsJsonArray().size() != 6) {
            throw new Fail(500, "Please predict all six balls of the over");
        }
        JsonArray balls = new JsonArray();
        for (JsonElement e : given.getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            String value = str(b, "PredictedValue");
            if (!value.matches("[0-8]|WB|NB|W")) throw new Fail(500, "Invalid prediction " + value);
            balls.add(obj("BallNumber", str(b, "BallNumber"), "PredictedValue", value, "ActualValue", "",
                    "PointsEarned", "0", "Status", "Pending", "UserPredictionsID", predictionsId));
        }
        return balls;
    }

    private JsonObject join(Req r, User u) {
        JsonObject c = contest(r);
        Match m = matches.get(str(c, "MatchGUID"));
        int inning = str(c, "MatchInning").equals("Second") ? 2 : 1;
        if (!str(c, "Status").equals("Active") || !overStatus(m, inning, Integer.parseInt(str(c, "OverNumber"))).equals("Active")) {
            throw new Fail(500, "This contest is closed");
        }
        String guid = str(c, "ContestGUID");
        long mine = predictions.values().stream().filter(p -> p.user.equals(u.guid) && p.contest.equals(guid)).count();
        if (mine >= Integer.parseInt(str(c, "UserJoinLimit"))) throw new Fail(500, "You have reached the join limit of this contest");
        int total = Integer.parseInt(str(c, "TotalJoined"));
        if (total >= Integer.parseInt(str(c, "ContestSize"))) throw new Fail(500, "This contest is full");
        double fee = Double.parseDouble(str(c, "EntryFee"));
        if (fee > u.wallet + u.winning) throw new Fail(205, "Insufficient balance. Please add cash to join.");
        if (fee > 0) kycGate(u, 0);
        Prediction p = new Prediction();
        p.id = String.valueOf(next());
        p.guid = "p-" + p.id;
        p.user = u.guid;
        p.contest = guid;
        p.balls = readBalls(r, p.id);
        double fromWallet = Math.min(fee, u.wallet);
        u.wallet -= fromWallet;
        u.winning -= fee - fromWallet;
        predictions.put(p.guid, p);
        c.addProperty("TotalJoined", String.valueOf(total + 1));
        if (fee > 0) transaction(u, "Contest", "Join Contest", fee, "Completed", contestFields(c));
        notify(u, "You joined " + str(c, "ContestName") + " for over " + str(c, "OverNumber") + ".");
        emit.accept("update-contest-status", contestModel(c, null));
        if (total + 1 == Integer.parseInt(str(c, "ContestSize")) && str(c, "AutoCreate").equals("Yes")) {
            String base = str(c, "BaseGUID");
            int count = 1 + contests.values().stream().filter(x -> str(x, "BaseGUID").equals(base))
                    .mapToInt(x -> Integer.parseInt(str(x, "AutoCreateCount"))).max().orElse(1);
            JsonArray added = new JsonArray();
            added.add(contestModel(newContest(c, m, inning, Integer.parseInt(str(c, "OverNumber")), base, count), null));
            emit.accept("add-new-contest", added);
        }
        JsonObject data = obj("WalletAmount", money(u.wallet), "WinningAmount", money(u.winning), "CashBonus", money(u.bonus),
                "DiscountPoint", money(u.discount), "TotalCash", money(u.wallet + u.winning + u.bonus));
        JsonArray list = new JsonArray();
        list.add(predictionModel(p));
        data.add("PredictionsData", list);
        return ok("You have joined the contest", data);
    }

    private JsonObject updatePrediction(Req r, User u) {
        Prediction p = predictions.get(r.s("UserPredictionsGUID"));
        if (p == null || !p.user.equals(u.guid)) throw new Fail(500, "Prediction not found");
        JsonObject c = contests.get(p.contest);
        Match m = matches.get(str(c, "MatchGUID"));
        int inning = str(c, "MatchInning").equals("Second") ? 2 : 1;
        if (!overStatus(m, inning, Integer.parseInt(str(c, "OverNumber"))).equals("Active")) {
            throw new Fail(500, "The over has started. Predictions can no longer be changed.");
        }
        p.balls = readBalls(r, p.id);
        JsonArray list = new JsonArray();
        list.add(predictionModel(p));
        return ok("Prediction updated", list);
    }

    private JsonObject leaderboard(JsonObject c, Req r) {
        List<Prediction> entries = predictions.values().stream().filter(p -> p.contest.equals(str(c, "ContestGUID")))
                .sorted(Comparator.comparingDouble((Prediction p) -> -p.points)).toList();
        List<JsonObject> rows = new ArrayList<>();
        for (Prediction p : entries) {
            User u = users.get(p.user);
            long rank = 1 + entries.stream().filter(x -> x.points > p.points).count();
            rows.add(obj("Ranking", String.valueOf(rank), "UserID", u.id, "UserGUID", u.guid, "Username", u.name,
                    "FirstName", u.name, "ProfilePic", u.profilePic.isEmpty() ? "" : r.origin + u.profilePic,
                    "TotalPoints", money(p.points), "EarnedPoints", money(p.points), "UserWinningAmount", money(p.won),
                    "ContestID", str(c, "ContestID"), "MatchInning", str(c, "MatchInning"), "OverNumber", str(c, "OverNumber")));
        }
        return paged(rows, r);
    }

    private JsonObject matchStatistics(Match m, User u) {
        List<Prediction> mine = predictions.values().stream()
                .filter(p -> p.user.equals(u.guid) && str(contests.get(p.contest), "MatchGUID").equals(m.guid)).toList();
        return obj("TotalJoinFee", money(mine.stream().mapToDouble(p -> Double.parseDouble(str(contests.get(p.contest), "EntryFee"))).sum()),
                "TotalJoinedOver", String.valueOf(mine.stream().map(p -> str(contests.get(p.contest), "OverGUID")).distinct().count()),
                "TotalJoinedPool", String.valueOf(mine.stream().map(p -> p.contest).distinct().count()),
                "TotalWinning", money(mine.stream().mapToDouble(p -> p.won).sum()),
                "TotalPrediction", String.valueOf(mine.size()));
    }

    private JsonArray overStatistics(Match m, User u, Req r) {
        Map<String, JsonObject> byContest = new LinkedHashMap<>();
        for (Prediction p : predictions.values()) {
            JsonObject c = contests.get(p.contest);
            if (!p.user.equals(u.guid) || !str(c, "MatchGUID").equals(m.guid)) continue;
            JsonObject row = byContest.computeIfAbsent(p.contest, k -> {
                JsonObject o = obj("ContestID", str(c, "ContestID"), "ContestName", str(c, "ContestName"), "ContestWinningAmount", money(0),
                        "MatchInning", str(c, "MatchInning"), "OverNumber", str(c, "OverNumber"));
                o.add("PredictionDetails", new JsonArray());
                return o;
            });
            JsonArray details = row.getAsJsonArray("PredictionDetails");
            details.add(obj("PredictionNumber", String.valueOf(details.size() + 1), "UserPredictionsID", p.id,
                    "UserWinningAmount", money(p.won)));
            row.addProperty("ContestWinningAmount", money(Double.parseDouble(str(row, "ContestWinningAmount")) + p.won));
        }
        return page(byContest.values(), r);
    }

    // ---------------------------------------------------------------- live play

    /** Bowls the next ball of a match and tells the connected apps what changed. */
    synchronized void ball(String matchGuid, String value) {
        Match m = matches.get(matchGuid);
        if (m == null || m.status.equals("Completed") || !value.matches("[0-8]|WB|NB|W")) {
            throw new IllegalArgumentException("no ball " + value + " in " + matchGuid);
        }
        if (!m.status.equals("Running")) {
            m.status = "Running";
            m.toss = str(m.seed, "TeamNameLocal") + " won the toss and chose to bat";
        }
        List<JsonObject> overContests = overContests(m, m.inning, m.over);
        if (m.ball == 0) {
            for (JsonObject c : overContests) {
                c.addProperty("Status", "Current");
                emit.accept("update-contest-status", contestModel(c, null));
            }
        }
        m.ball++;
        if (m.ball == 1) emit.accept("update-over-status", overModel(m, m.inning, m.over, null));
        int runs = value.equals("W") ? 0 : value.equals("WB") || value.equals("NB") ? 1 : Integer.parseInt(value);
        m.runs[m.inning] += runs;
        if (value.equals("W")) m.wickets[m.inning]++;
        if (!value.equals("WB") && !value.equals("NB")) m.legal[m.inning]++;
        int[] bowler = m.bowling.computeIfAbsent(m.inning + ":" + bowler(m), k -> new int[3]);
        if (!value.equals("WB") && !value.equals("NB")) bowler[0]++;
        bowler[1] += runs;
        if (value.equals("W")) bowler[2]++;
        m.lastBall = switch (value) {
            case "4" -> "4-4-4";
            case "6" -> "6-6-6";
            case "W" -> "Wicket";
            case "WB" -> "Wide";
            case "NB" -> "No Ball";
            default -> value;
        };
        List<String> batsmen = names(m.seed, "Batsmen");
        int[] striker = m.batting.computeIfAbsent(batsmen.get(m.wickets[m.inning] % batsmen.size()), k -> new int[4]);
        if (value.matches("[0-8]")) {
            striker[0] += runs;
            striker[1]++;
            if (runs == 4) striker[2]++;
            if (runs == 6) striker[3]++;
        }
        JsonObject overJson = m.ball == 1 ? null : m.overs.get(m.overs.size() - 1).getAsJsonObject();
        if (overJson == null) {
            overJson = obj("over", String.valueOf(m.over), "runs", "0");
            overJson.add("balls", new JsonArray());
            m.overs.add(overJson);
        }
        overJson.getAsJsonArray("balls").add(value);
        overJson.addProperty("runs", String.valueOf(Integer.parseInt(str(overJson, "runs")) + runs));
        double points = seed.get("PointsPerBall").getAsDouble();
        for (JsonObject c : overContests) {
            for (Prediction p : predictions.values()) {
                if (!p.contest.equals(str(c, "ContestGUID"))) continue;
                JsonObject b = p.balls.get(m.ball - 1).getAsJsonObject();
                boolean right = str(b, "PredictedValue").equals(value);
                b.addProperty("ActualValue", value);
                b.addProperty("PointsEarned", money(right ? points : 0));
                b.addProperty("Status", "Completed");
                if (right) p.points += points;
            }
        }
        log.accept(m.guid + " inning " + m.inning + " over " + m.over + "." + m.ball + ": " + value);
        emit.accept("live-score", matchDetails(m));
        if (m.ball == 6) endOver(m, overContests);
    }

    private void endOver(Match m, List<JsonObject> overContests) {
        for (JsonObject c : overContests) {
            settle(c);
            emit.accept("update-contest-status", contestModel(c, null));
        }
        int done = m.over, doneInning = m.inning;
        int perInning = seed.get("OversPerInning").getAsInt();
        m.ball = 0;
        if (m.over < perInning && !(m.inning == 2 && m.runs[2] > m.runs[1])) {
            m.over++;
        } else if (m.inning == 1) {
            m.inning = 2;
            m.over = 1;
        } else {
            m.status = "Completed";
        }
        emit.accept("update-over-status", overModel(m, doneInning, done, null));
        if (m.status.equals("Completed")) {
            emit.accept("live-score", matchDetails(m));
            return;
        }
        emit.accept("update-over-status", overModel(m, m.inning, m.over, null));
        int opened = m.over + seed.get("OpenOversAhead").getAsInt();
        if (opened <= perInning) {
            JsonArray added = new JsonArray();
            for (JsonObject c : overContests(m, m.inning, opened)) added.add(contestModel(c, null));
            if (!added.isEmpty()) emit.accept("add-new-contest", added);
        }
    }

    /** Ranks a finished contest and pays its prizes; ties share the prizes of the places they hold. */
    private void settle(JsonObject c) {
        String guid = str(c, "ContestGUID");
        List<Prediction> entries = predictions.values().stream().filter(p -> p.contest.equals(guid))
                .sorted(Comparator.comparingDouble((Prediction p) -> -p.points)).toList();
        double fee = Double.parseDouble(str(c, "EntryFee"));
        if (entries.size() < Integer.parseInt(str(c, "MinimumUserJoined"))) {
            c.addProperty("Status", "Cancelled");
            for (Prediction p : entries) {
                User u = users.get(p.user);
                u.wallet += fee;
                if (fee > 0) transaction(u, "Contest", "Contest Refund", fee, "Completed", contestFields(c));
            }
            return;
        }
        c.addProperty("Status", "Completed");
        List<Double> prizes = new ArrayList<>();
        for (JsonElement w : c.getAsJsonArray("Winning")) prizes.add(w.getAsJsonObject().get("Amount").getAsDouble());
        int place = 0;
        while (place < entries.size()) {
            double points = entries.get(place).points;
            int end = place;
            while (end < entries.size() && entries.get(end).points == points) end++;
            double pool = 0;
            for (int i = place; i < end && i < prizes.size(); i++) pool += prizes.get(i);
            for (int i = place; i < end; i++) {
                Prediction p = entries.get(i);
                p.won = pool / (end - place);
                if (p.won > 0) {
                    User u = users.get(p.user);
                    u.winning += p.won;
                    transaction(u, "Contest", "Contest Winning", p.won, "Completed", contestFields(c));
                    notify(u, "You won " + money(p.won) + " in " + str(c, "ContestName") + " of over " + str(c, "OverNumber") + ".");
                }
            }
            place = end;
        }
    }

    // ---------------------------------------------------------------- wallet

    private JsonObject addCash(Req r, User u) {
        double amount = r.d("Amount");
        if (amount <= 0) throw new Fail(500, "Please enter an amount");
        // The order names the state that the app found the device in.
        if (restricted(r.s("state"))) throw new Fail(500, "Paid contests are not available in " + r.s("state"));
        if (!r.s("CouponGUID").isEmpty()) coupon(r.s("CouponGUID"), amount, u);
        kycGate(u, amount);
        Payment p = new Payment();
        p.id = "T" + next();
        p.walletId = "W" + sequence;
        p.user = u.guid;
        p.amount = amount;
        p.couponGuid = r.s("CouponGUID");
        p.gateway = gateway.isEmpty() ? r.s("PaymentGateway") : gateway;
        payments.put(p.id, p);
        log.accept("payment " + p.id + " of " + money(amount) + " waits at " + r.origin + "/pay?TransactionID=" + p.id);
        return ok("Proceed to payment", obj("TransactionID", p.id, "WalletID", p.walletId, "paymentSessionId", "session_" + p.id,
                "PaymentGateway", p.gateway, "URL", r.origin + "/pay?TransactionID=" + p.id));
    }

    synchronized void useGateway(String name) {
        gateway = name == null ? "" : name;
    }

    /**
     * Only this call, made by the operator, marks a deposit as paid; the stub asks no payment
     * gateway, whereas a real deposit is confirmed by the gateway named in the order, so
     * confirmPayment answers "not been received" until this runs.
     */
    synchronized void markPaid(String transactionId) {
        Payment p = payments.get(transactionId);
        if (p == null) throw new IllegalArgumentException("no payment " + transactionId);
        p.paid = true;
    }


    private JsonObject confirmPayment(Req r, User u) {
        Payment p = payments.get(r.s("TransactionID"));
        if (p == null || !p.user.equals(u.guid)) throw new Fail(500, "Transaction not found");
        if (!p.paid) throw new Fail(500, "The payment has not been received");
        if (p.credited) return ok("Amount already added", null);
        JsonObject c = p.couponGuid.isEmpty() ? null : coupon(p.couponGuid, p.amount, u);
        p.credited = true;
        JsonObject g = gst(p.amount);
        double after = g.get("AfterGST").getAsDouble();
        u.wallet += after;
        u.discount += g.get("GST").getAsDouble();
        transaction(u, "Deposits", "Deposit Money", p.amount, "Completed", obj("TransactionID", p.id, "WalletID", p.walletId,
                "PaymentGateway", p.gateway, "GSTonDeposit", str(g, "GST"), "DepositAfterGST", str(g, "AfterGST")));
        if (c != null) {
            double bonus = couponBonus(c, p.amount);
            u.bonus += bonus;
            JsonArray details = new JsonArray();
            details.add(obj("CouponCode", str(c, "CouponCode"), "CouponTitle", str(c, "CouponTitle")));
            JsonObject t = transaction(u, "Others", "Coupon Bonus", bonus, "Completed", obj("CouponDetails", details));
            u.claims.add(0, obj("TransactionID", str(t, "TransactionID"), "WalletID", p.walletId, "Amount", money(bonus),
                    "CouponGUID", str(c, "CouponGUID"), "CouponDescription", str(c, "CouponDescription"), "CouponDetails", details.deepCopy(),
                    "ReasonName", "Coupon", "EntryDate", now(), "Status", "Completed"));
        }
        // The referrers up to three levels above earn their share of the deposit as cash bonus.
        JsonArray percents = seed.getAsJsonArray("ReferralPercentages");
        User referrer = users.get(u.referredBy == null ? "" : u.referredBy);
        for (int level = 1; level <= percents.size() && referrer != null; level++) {
            double share = Math.round(p.amount * percents.get(level - 1).getAsDouble()) / 100.0;
            referrer.bonus += share;
            transaction(referrer, "Others", "Referral Bonus", share, "Completed", obj("Level", String.valueOf(level)));
            referrer = users.get(referrer.referredBy == null ? "" : referrer.referredBy);
        }
        notify(u, money(after) + " has been added to your wallet.");
        return ok("Amount added to your wallet", null);
    }

    private JsonObject promo(String code, double amount, User u) {
        JsonObject c = couponByCode(code);
        if (c == null) throw new Fail(500, "Invalid promo code");
        return coupon(str(c, "CouponGUID"), amount, u);
    }

    /** A coupon as applied to a deposit of amount by u; it must be within its dates, unused if once per user. */
    private JsonObject coupon(String guid, double amount, User u) {
        for (JsonElement e : seed.getAsJsonArray("Coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "CouponGUID").equals(guid)) continue;
            if (now().compareTo(str(c, "CouponValidTillDate")) > 0) throw new Fail(500, str(c, "CouponCode") + " has expired");
            if (used(c, u)) throw new Fail(500, "You have already used " + str(c, "CouponCode"));
            if (amount < Double.parseDouble(str(c, "MiniumAmount"))) {
                throw new Fail(500, "Add at least " + str(c, "MiniumAmount") + " to use " + str(c, "CouponCode"));
            }
            JsonObject applied = c.deepCopy();
            applied.addProperty("Amount", money(couponBonus(c, amount)));
            return applied;
        }
        throw new Fail(500, "Invalid promo code");
    }

    private JsonObject couponByCode(String code) {
        for (JsonElement e : seed.getAsJsonArray("Coupons")) {
            if (!code.isEmpty() && str(e.getAsJsonObject(), "CouponCode").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean used(JsonObject coupon, User u) {
        return str(coupon, "OncePerUser").equals("Yes") && u.claims.stream().anyMatch(x -> str(x, "CouponGUID").equals(str(coupon, "CouponGUID")));
    }

    /**
     * Paid play past the deposit limit needs verified KYC (Aadhaar): 210 asks for it, 212 asks again
     * after a rejection, 211 tells that the check is still pending.
     */
    private void kycGate(User u, double depositing) {
        double limit = seed.get("KYCDepositLimit").getAsDouble();
        if (u.aadharStatus.equals("Verified") || sum(u.transactions, "Deposit Money") + depositing <= limit) return;
        switch (u.aadharStatus) {
            case "Pending" -> throw new Fail(211, "Your KYC is being verified. Please try again once it is verified.");
            case "Rejected" -> throw new Fail(212, "Your KYC was rejected (" + u.aadharRejection + "). Please verify your KYC again.");
            default -> throw new Fail(210, "Deposits over " + money(limit) + " need a verified KYC. Please verify your KYC.");
        }
    }

    private static double couponBonus(JsonObject c, double amount) {
        double value = Double.parseDouble(str(c, "CouponValue"));
        double bonus = str(c, "CouponType").equals("Percentage") ? amount * value / 100 : value;
        return Math.min(bonus, Double.parseDouble(str(c, "CouponValueLimit")));
    }

    private JsonObject gst(double amount) {
        double percent = seed.get("GSTPercent").getAsDouble();
        double gst = Math.round(amount * percent / (100 + percent) * 100) / 100.0;
        return obj("Amount", money(amount), "GST", money(gst), "AfterGST", money(amount - gst));
    }

    private JsonObject tds(User u, double amount) {
        double deposits = sum(u.transactions, "Deposit Money");
        double withdrawn = u.withdrawals.stream().mapToDouble(w -> w.get("Amount").getAsDouble()).sum();
        double paid = sum(u.transactions, "TDS");
        double percent = seed.get("TDSPercent").getAsDouble();
        double taxable = Math.max(0, withdrawn + amount - deposits);
        // TDSApplicable: the TDS that this withdrawal bears, which the screen shows as an amount.
        double tds = Math.max(0, Math.round((taxable * percent / 100 - paid) * 100) / 100.0);
        return obj("UserID", u.id, "CurrentDate", now(), "TotalDeposit", money(deposits), "TotalWithdrawal", money(withdrawn),
                "OpeningBalance", money(0), "TaxableAmount", money(taxable), "TDSpercent", money(percent),
                "TDSpaidTillDate", money(paid), "TotalTDS", money(tds), "RemainingTDS", money(tds), "CurrentLiability", money(tds),
                "TDSApplicable", money(tds), "WithdrawableAmount", money(amount - tds));
    }

    private JsonObject withdraw(Req r, User u) {
        double amount = r.d("Amount");
        if (amount <= 0) throw new Fail(500, "Please enter an amount");
        if (amount > u.winning) throw new Fail(500, "You can withdraw up to " + money(u.winning));
        // The app sends "Bank" for both ways; a UpiId tells a UPI withdrawal apart.
        String gateway = r.s("UpiId").isEmpty() ? r.s("PaymentGateway") : "UPI";
        if (gateway.equals("Bank") && u.bank == null) throw new Fail(500, "Please add your bank details first");
        if (!gateway.equals("Bank") && r.s("UpiId").isEmpty()) throw new Fail(500, "Please enter your UPI id");
        JsonObject t = tds(u, amount);
        double tds = t.get("TotalTDS").getAsDouble();
        u.winning -= amount;
        String id = "WD" + next();
        u.withdrawals.add(0, obj("WithdrawalID", id, "TransactionID", id, "Amount", money(amount), "TDSonWithdrawal", money(tds),
                "WithdrawalAmountAfterTDS", money(amount - tds), "TDSpercent", str(t, "TDSpercent"), "PaymentGateway", gateway,
                "Status", "Pending", "Narration", "Withdrawal", "EntryDate", now()));
        if (tds > 0) transaction(u, "TDS", "TDS", tds, "Completed", obj("WithdrawalID", id, "TDSonWithdrawal", money(tds)));
        notify(u, "Your withdrawal of " + money(amount) + " is being processed.");
        return ok("Withdrawal request submitted", null);
    }

    private JsonObject transactions(User u, Req r) {
        List<String> wanted = List.of(r.s("NarrationMultiple").split("[|,]"));
        return paged(u.transactions.stream().filter(t -> wanted.contains(str(t, "Category"))).toList(), r);
    }

    private JsonObject withdrawals(User u, Req r) {
        boolean tds = r.s("NarrationMultiple").equals("TDS");
        JsonObject page = paged(tds ? u.transactions.stream().filter(t -> str(t, "Category").equals("TDS")).toList()
                : u.withdrawals, r);
        for (String status : new String[]{"completed", "pending", "processing", "rejected"}) {
            page.addProperty("total_" + status + "_withdrawl", money(u.withdrawals.stream()
                    .filter(w -> str(w, "Status").equalsIgnoreCase(status)).mapToDouble(w -> w.get("Amount").getAsDouble()).sum()));
        }
        return page;
    }

    /**
     * The offers as this user sees them: an offer is active until its expiry (its coupon's, when it
     * carries one) and, for a once-per-user coupon, until the user has used it. Claiming an active
     * offer takes its CouponLabel and Amount to the wallet.
     */
    private JsonObject rewards(User u) {
        JsonObject r = new JsonObject();
        JsonArray active = new JsonArray(), inactive = new JsonArray(), coupons = new JsonArray();
        String now = now();
        for (JsonElement e : seed.getAsJsonArray("Offers")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonObject c = couponByCode(str(o, "CouponLabel"));
            boolean expired = now.compareTo(str(o, "ExpireTime")) > 0, used = c != null && used(c, u);
            o.addProperty("CurrentDateTime", now);
            o.addProperty("IsOfferExpired", expired ? "Yes" : "No");
            o.addProperty("IsOfferUsed", used ? "Yes" : "No");
            (str(o, "IsActive").equals("Yes") && !expired && !used ? active : inactive).add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("Coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("CurrentDateTime", now);
            coupons.add(c);
        }
        r.add("ActiveOffers", active);
        r.add("InactiveOffers", inactive);
        r.add("Coupons", coupons);
        r.addProperty("TotalClaim", money(u.claims.stream().mapToDouble(c -> c.get("Amount").getAsDouble()).sum()));
        return r;
    }

    private JsonObject referrals(User u) {
        JsonArray percents = seed.getAsJsonArray("ReferralPercentages");
        List<User> level = List.of(u);
        JsonObject out = obj("ReferralCode", u.referralCode);
        String[] names = {"First", "Second", "Third"};
        double total = 0, deposits = 0;
        for (int i = 0; i < 3; i++) {
            List<String> guids = level.stream().map(x -> x.guid).toList();
            level = users.values().stream().filter(x -> guids.contains(x.referredBy)).toList();
            double levelDeposits = level.stream().mapToDouble(x -> sum(x.transactions, "Deposit Money")).sum();
            double earned = levelDeposits * percents.get(i).getAsDouble() / 100;
            out.addProperty(names[i] + "Level", String.valueOf(level.size()));
            out.addProperty(names[i] + "Percentage", percents.get(i).getAsString());
            out.addProperty((i == 0 ? "FristLevel" : names[i] + "Level") + "TotalWinningAmount", money(earned));
            total += earned;
            deposits += levelDeposits;
        }
        out.addProperty("TotalAmount", money(total));
        out.addProperty("ReferralsDeposit", money(deposits));
        out.addProperty("TotalReferralsDeposit", money(deposits));
        return out;
    }

    private JsonObject transaction(User u, String category, String narration, double amount, String status, JsonObject extra) {
        JsonObject t = obj("TransactionID", "T" + next(), "WalletID", "W" + sequence, "UserID", u.id, "Amount", money(amount),
                "Narration", narration, "Status", status, "EntryDate", now(), "Category", category);
        extra.entrySet().forEach(e -> t.add(e.getKey(), e.getValue()));
        u.transactions.add(0, t);
        return t;
    }

    private JsonObject contestFields(JsonObject c) {
        JsonObject s = matches.get(str(c, "MatchGUID")).seed;
        return obj("ContestGUID", str(c, "ContestGUID"), "ContestName", str(c, "ContestName"), "ContestPoolName", str(c, "ContestName"),
                "AutoCreateCount", str(c, "AutoCreateCount"), "MatchInning", str(c, "MatchInning"), "OverNumber", str(c, "OverNumber"),
                "EntityID", str(c, "ContestID"), "MatchName", str(s, "TeamNameShortLocal") + " vs " + str(s, "TeamNameShortVisitor"));
    }

    private void notify(User u, String text) {
        u.notifications.add(0, obj("NotificationID", String.valueOf(next()), "NotificationText", text,
                "NotificationMessage", text, "EntryDate", now(), "UserGUID", u.guid, "StatusID", "1"));
    }

    // ---------------------------------------------------------------- pages and files

    /** A web page: its title and HTML body, or else the path that the browser is sent on to. */
    record Page(String title, String html, String location) {}

    /**
     * The web pages that the app opens (null for none): content pages; the payment page, which
     * tells an unpaid payment as not completed and sends a paid one on to /redirect; the e-KYC
     * (Aadhaar) and PAN pages, whose forms verify the number given and send the user on to
     * /web/kycRedirect, the page at which the app closes them.
     */
    synchronized Page web(String path, Req r, boolean post) {
        JsonObject pages = seed.getAsJsonObject("ContentPages");
        if (pages.has(path)) return new Page(path, "<p>" + html(pages.get(path).getAsString()) + "</p>", null);
        switch (path) {
            // The stub serves this payment page itself and takes no money; with a real gateway the
            // app goes to the gateway's own checkout, while here the page only shows whether
            // markPaid has run.
            case "pay", "redirect" -> {
                String id = r.s("TransactionID");
                Payment p = payments.get(id);
                if (p == null) p = payments.values().stream().filter(x -> ("session_" + x.id).equals(r.s("paymentSessionId"))).findFirst().orElse(null);
                if (p == null) return new Page("Payment", "<p>No such payment.</p>", null);
                if (!p.paid) {
                    return new Page("Payment", "<p>The payment of " + money(p.amount) + " (" + html(p.id) + ") has not been completed.</p>"
                            + "<p><a href=\"/pay?TransactionID=" + html(p.id) + "\">Check again</a></p>", null);
                }
                if (path.equals("pay")) return new Page(null, null, "/redirect?TransactionID=" + p.id + "&status=SUCCESS");
                return new Page("Payment", "<p>The payment of " + money(p.amount) + " has been received. Returning to the app.</p>", null);
            }
            case "web/kycVerification", "web/panverification" -> {
                boolean pan = path.endsWith("panverification");
                String key = pan ? "PanCardNumber" : "AadharCardNumber";
                String title = pan ? "PAN verification" : "e-KYC";
                User u = users.get(sessions.getOrDefault(r.s("SessionKey"), ""));
                if (u == null || u.deleted) return new Page(title, "<p>Your session has expired. Please log in again.</p>", null);
                String number = r.s(key).trim().toUpperCase(Locale.ROOT), error = "";
                if (post) {
                    if (pan ? number.matches("[A-Z]{5}[0-9]{4}[A-Z]") : number.matches("\\d{12}")) {
                        verify(u, pan, number);
                        return new Page(null, null, "/web/kycRedirect?Status=Verified");
                    }
                    error = "<p>Please enter a valid " + (pan ? "PAN (such as ABCDE1234F)" : "12 digit Aadhaar number") + ".</p>";
                }
                return new Page(title, error + "<form method=\"post\" action=\"/" + path + "\">"
                        + "<input type=\"hidden\" name=\"SessionKey\" value=\"" + html(r.s("SessionKey")) + "\">"
                        + "<label>" + (pan ? "PAN" : "Aadhaar number") + " <input name=\"" + key + "\" value=\"" + html(number) + "\"></label>"
                        + "<button type=\"submit\">Verify</button></form>", null);
            }
            case "web/kycRedirect" -> {
                return new Page("KYC", "<p>Returning to the app.</p>", null);
            }
            default -> {
                return null;
            }
        }
    }

    /** The e-KYC service's answer for a well-formed number: verified at once, as that service does. */
    private void verify(User u, boolean pan, String number) {
        if (pan) {
            u.panStatus = "Verified";
            u.panRejection = "";
            u.mediaPan = obj("MediaGUID", "pan-" + u.id, "EntryDate", now(), "MediaCaptionDetails", obj("PanCardNumber", number));
        } else {
            u.aadharStatus = "Verified";
            u.aadharRejection = "";
            u.mediaAadhar = obj("MediaGUID", "aadhaar-" + u.id, "EntryDate", now(), "MediaCaptionDetails", obj("AadharCardNumber", number));
        }
        notify(u, (pan ? "Your PAN" : "Your KYC") + " has been verified.");
        log.accept((pan ? "PAN" : "Aadhaar") + " of " + u.guid + " verified");
    }

    /**
     * The review of documents sent for checking (Aadhar, Bank, Pan) as "Verified" or "Rejected"
     * with a reason, done by the operator; only a test calls it.
     */
    synchronized void review(String userGuid, String document, String status, String reason) {
        User u = users.get(userGuid);
        if (u == null || !status.matches("Verified|Rejected")) throw new IllegalArgumentException("no review " + status + " of " + userGuid);
        String why = status.equals("Rejected") ? reason : "";
        switch (document) {
            case "Aadhar" -> { u.aadharStatus = status; u.aadharRejection = why; }
            case "Pan" -> { u.panStatus = status; u.panRejection = why; }
            case "Bank" -> { u.bankStatus = status; u.bankRejection = why; }
            default -> throw new IllegalArgumentException("no document " + document);
        }
        notify(u, "Your " + document + " details have been " + status.toLowerCase(Locale.ROOT) + (why.isEmpty() ? "." : ": " + why));
    }

    /** Publishes a new version of the app, which the version check then offers (mandatory or not). */
    synchronized void releaseApp(int version, boolean mandatory) {
        JsonObject v = seed.getAsJsonObject("AppVersion");
        v.addProperty("AndroidAppVersion", version);
        v.addProperty("IsAndroidAppUpdateMandatory", mandatory ? "Yes" : "No");
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    synchronized Media media(String name) {
        Media stored = media.get(name);
        if (stored != null) return stored;
        if (name.equals("app.apk")) return new Media(apk(), "application/vnd.android.package-archive");
        if (name.matches("(banner|flag)-[\\w-]+\\.png")) return new Media(picture(name), "image/png");
        if (name.startsWith("teams-") && name.endsWith(".pdf")) {
            JsonObject c = contests.get(name.substring(6, name.length() - 4));
            if (c == null) return null;
            List<String> lines = new ArrayList<>(List.of(str(c, "ContestName") + ", " + str(c, "MatchInning") + " inning, over " + str(c, "OverNumber")));
            for (Prediction p : predictions.values()) {
                if (!p.contest.equals(str(c, "ContestGUID"))) continue;
                StringBuilder line = new StringBuilder(users.get(p.user).name.isEmpty() ? "User " + users.get(p.user).id : users.get(p.user).name).append(":");
                for (JsonElement b : p.balls) line.append(' ').append(str(b.getAsJsonObject(), "PredictedValue"));
                lines.add(line.toString());
            }
            return new Media(pdf(lines), "application/pdf");
        }
        if (name.startsWith("invoice-") && name.endsWith(".pdf")) {
            String walletId = name.substring(8, name.length() - 4);
            for (User u : users.values()) {
                for (JsonObject t : u.transactions) {
                    if (str(t, "WalletID").equals(walletId) && str(t, "Category").equals("Deposits")) {
                        return new Media(pdf(List.of("Deposit invoice " + str(t, "TransactionID"), "Date: " + str(t, "EntryDate"),
                                "Amount: " + str(t, "Amount"), "GST: " + str(t, "GSTonDeposit"),
                                "Credited: " + str(t, "DepositAfterGST"))), "application/pdf");
                    }
                }
            }
        }
        return null;
    }

    /** The published app's file: a small archive that names the version, standing for the APK. */
    private byte[] apk() {
        var bytes = new ByteArrayOutputStream();
        try (var zip = new ZipOutputStream(bytes)) {
            var entry = new ZipEntry("stand-in.txt");
            entry.setTime(0); // one version is one file, whenever it is fetched
            zip.putNextEntry(entry);
            zip.write(("App version " + seed.getAsJsonObject("AppVersion").get("AndroidAppVersion") + " (stand-in)\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** A banner or a team flag: a plain picture in a colour of its own name. */
    private static byte[] picture(String name) {
        boolean banner = name.startsWith("banner-");
        var image = new BufferedImage(banner ? 320 : 64, banner ? 120 : 64, BufferedImage.TYPE_INT_RGB);
        var g = image.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        var bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** A one-page PDF of text lines. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", code);
        o.addProperty("Message", message);
        o.add("Data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** The page that r asks for (PageNo from 1, PageSize 20 unless given), as copies. */
    private static JsonArray page(Collection<JsonObject> all, Req r) {
        int size = r.page("PageSize", 20), page = r.page("PageNo", 1);
        JsonArray records = new JsonArray();
        all.stream().skip((long) (page - 1) * size).limit(size).forEach(o -> records.add(o.deepCopy()));
        return records;
    }

    private static JsonObject ok(String message, JsonElement data) {
        return envelope(200, message, data);
    }

    private static JsonObject paged(List<JsonObject> all, Req r) {
        JsonObject out = new JsonObject();
        out.add("Records", page(all, r));
        out.addProperty("TotalRecords", String.valueOf(all.size()));
        return out;
    }

    /** Makes the seed's site-relative links ("/media/...") absolute on the stand-in's own origin. */
    private static JsonObject withOrigin(JsonObject o, Req r) {
        JsonObject copy = o.deepCopy();
        for (String k : o.keySet()) {
            JsonElement v = o.get(k);
            if (v.isJsonPrimitive() && v.getAsString().startsWith("/")) copy.addProperty(k, r.origin + v.getAsString());
        }
        return copy;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement e) o.add((String) kv[i], e);
            else if (v instanceof Boolean b) o.addProperty((String) kv[i], b);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<String> names(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        o.getAsJsonArray(key).forEach(e -> list.add(e.getAsString()));
        return list;
    }

    private static double sum(List<JsonObject> transactions, String narration) {
        return transactions.stream().filter(t -> str(t, "Narration").equals(narration)).mapToDouble(t -> t.get("Amount").getAsDouble()).sum();
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String score(Match m, int inning) {
        return m.runs[inning] + "-" + m.wickets[inning];
    }

    private static String overs(int legal) {
        return legal / 6 + "." + legal % 6;
    }

    private static String rate(int runs, int balls) {
        return balls <= 0 ? "0.00" : money(runs * 6.0 / balls);
    }

    private static String now() {
        return LocalDateTime.now(ZONE).format(TIME);
    }

    private int next() {
        return ++sequence;
    }
}
