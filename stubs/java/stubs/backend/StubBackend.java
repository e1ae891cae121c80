/*
 * Stand-in for the LanriDor backend REST API, and for the two outside hosts the app reaches through
 * its Whereby Retrofit: the meeting service (remote.api.MeetingApi) and the SMS gateway
 * (remote.api.SmsApi). It is not the real backend: a small in-memory HTTP server on loopback
 * (com.sun.net.httpserver), written from the app's Retrofit interfaces and the request and
 * response models they use. What one call creates, the next call reads back; an unknown id
 * answers 404 with the ErrorResponse body the app parses ({name, statusCode, internalCode,
 * violations}); a missing, unknown or expired access token answers 401 with the internal codes
 * the app's ErrorHelper and KeepSessionUseCase handle.
 *
 * Start: StubBackend.start(port) (0 = any free port), then baseUrl(); stop(). Standalone:
 * java stubs.backend.StubBackend [port] (or -Dstub.backend.port=...). The authorization code that
 * the real backend e-mails is printed to stdout and kept for authorizationCode(email).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.jivesoftware.smackx.muclight.MUCLightAffiliation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class StubBackend {

    private static final long ACCESS_TOKEN_LIFETIME_MS = 60 * 60 * 1000L;
    private static final long AUTHORIZATION_CODE_LIFETIME_MS = 10 * 60 * 1000L;
    private static final int AUTHORIZATION_CODE_ATTEMPTS = 3;
    private static final long INVITATION_LIFETIME_MS = 7 * 24 * 60 * 60 * 1000L;
    /** Default page size, BackendRepository.BATCH. */
    private static final int BATCH = 40;
    /** Page size of search (/api/v5/filters) and ask-advice-teams. */
    private static final int PAGE_SIZE = 20;
    private static final int MAX_TASKS = 100;

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();

    // The in-memory store: one table of JSON objects per resource. Keys starting with "_" are the
    // stand-in's own bookkeeping and never leave the server.
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();
    /** A fresh chat room id: a number as text (the app reads a room's own system messages' sender as a user id number). */
    private static String mimId() { return Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE); }
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final Map<String, Runnable> undos = new HashMap<>();
    private final ChatRooms chat = new ChatRooms(user -> (Objects.toString(str(get("users", user), "first_name"), "") + " "
            + Objects.toString(str(get("users", user), "last_name"), "")).trim());

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One thread: every request sees the store as the previous one left it.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        seed();
        routes();
    }

    public static StubBackend start(int port) {
        try {
            StubBackend backend = new StubBackend(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("stub backend: cannot listen on port " + port, e);
        }
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        chat.close();
    }

    /** The last authorization code issued for this e-mail (the real backend mails it), or null. */
    public synchronized String authorizationCode(String email) {
        String found = null;
        for (JsonObject code : table("auth_codes").values()) {
            if (email.equalsIgnoreCase(str(code, "email"))) found = str(code, "code");
        }
        return found;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.backend.port", 8080);
        StubBackend backend = start(port);
        System.out.println("stub backend listening on " + backend.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------
    // Seed data: only what the app cannot create itself (hospitals and their wards, roles,
    // specialities, interests, affiliations: the reference lists the sign-up and profile screens
    // pick from).

    private void seed() {
        String[][] hospitals = {
                {"St Anne's General Hospital", "1", "51.5074", "-0.1278"},
                {"Riverside Royal Infirmary", "1", "51.4545", "-2.5879"},
                {"Northgate University Hospital", "2", "53.4808", "-2.2426"},
        };
        for (String[] h : hospitals) {
            JsonObject hospital = insert("hospitals", obj("name", h[0], "radius", "500", "deleted", false,
                    "latitude", h[2], "longitude", h[3], "network_id", Long.parseLong(h[1])));
            for (String ward : new String[]{"Ward A", "Ward B", "Acute Medical Unit"}) {
                insert("wards", obj("name", ward, "hospital_id", id(hospital)));
            }
        }
        String[][] roles = {
                {"Consultant", "Senior doctor", "Doctors"},
                {"Registrar", "Specialty registrar", "Doctors"},
                {"Foundation Doctor", "Foundation year doctor", "Doctors"},
                {"Nurse", "Registered nurse", "NURSE"},
                {"Pharmacist", "Hospital pharmacist", "OTHER"},
        };
        for (String[] r : roles) insert("roles", obj("role", r[0], "description", r[1], "section", r[2]));
        String[][] specialities = {
                {"Medicine", "Cardiology"}, {"Medicine", "Respiratory"}, {"Medicine", "Gastroenterology"},
                {"Surgery", "General Surgery"}, {"Surgery", "Orthopaedics"}, {"Other", "Radiology"},
        };
        for (String[] s : specialities) insert("specialities", obj("group", s[0], "name", s[1]));
        for (String i : new String[]{"Education", "Research", "Quality improvement", "Leadership"}) {
            insert("interests", obj("name", i));
        }
        String[][] affiliations = {
                {"Royal College of Physicians", "11 St Andrews Place", "London", "NW1 4LE"},
                {"Royal College of Surgeons", "38-43 Lincoln's Inn Fields", "London", "WC2A 3PE"},
                {"Royal College of Nursing", "20 Cavendish Square", "London", "W1G 0RN"},
        };
        for (String[] a : affiliations) {
            insert("affiliations", obj("name", a[0], "address_line_1", a[1], "address_line_2", null,
                    "address_line_3", null, "town", a[2], "county", null, "postcode", a[3]));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Routes, per Retrofit interface. Literal paths come before {param} paths of the same shape.

    private void routes() {
        // Auth (uk.co.lanridor...auth.Auth) and RefreshAccessTokenApi
        route("POST", "api/v4/auth", Access.PUBLIC, this::requestCode);
        route("POST", "api/v4/auth/validate", Access.PUBLIC, this::validateCode);
        route("POST", "api/v4/auth/sso", Access.PUBLIC, this::sso);
        route("GET", "api/v4/auth/refresh_token", Access.EXPIRED_OK, c -> {
            JsonObject s = session(c.token);
            return obj("refresh_token", str(s, "refresh_token"), "expires_at", num(s, "expires_at"));
        });
        route("POST", "api/v4/auth/refresh_token", Access.PUBLIC, this::refreshToken);

        // Login
        route("DELETE", "api/v4/login", Access.USER, c -> {
            JsonObject s = table("sessions").remove(c.token);
            table("refresh_tokens").remove(str(s, "refresh_token"));
            return null;
        });
        route("PUT", "api/v4/login/fcm", Access.USER, c -> {
            String fcm = str(c.json(), "fcm_token");
            if (fcm == null || fcm.isEmpty()) throw new ApiError(400, "INVALID_FCM_TOKEN");
            c.me.addProperty("_fcm_token", fcm);
            return null;
        });

        // Users and UserApi. The reference lists are read during sign-up with the creation token
        // (x-user-creation-token) instead of a session, so they are open.
        route("GET", "api/v5/specialities", Access.PUBLIC, c -> views(all("specialities"), this::view));
        route("GET", "api/v5/interests", Access.PUBLIC, c -> views(all("interests"), this::view));
        route("GET", "api/v5/affiliations", Access.PUBLIC,
                c -> page(c, filter(all("affiliations"), c.q("search"), "name", "town"), this::view));
        route("GET", "api/v4/users/roles", Access.PUBLIC, c -> page(c, all("roles"), this::view));
        route("GET", "api/v4/users/statuses", Access.USER, this::statuses);
        route("PUT", "api/v4/users/statuses", Access.USER, c -> {
            JsonObject body = c.json();
            c.me.add("status", body.get("status"));
            String duration = c.q("unavailable_duration");
            if (duration != null) c.me.addProperty("_unavailable_duration", (int) Double.parseDouble(duration));
            return null;
        });
        route("GET", "api/v5/users/current", Access.USER, c -> userView(c.me));
        route("GET", "api/v4/users", Access.USER, this::users);
        route("GET", "api/v5/users/{id}", Access.USER, c -> userView(get("users", c.p("id"))));
        route("PUT", "api/v4/users/{id}", Access.USER, c -> {
            JsonObject user = get("users", c.p("id"));
            merge(user, c.json(), "id", "email");
            return userView(user);
        });
        route("PUT", "api/v4/users/{id}/settings", Access.USER, c -> {
            JsonObject user = get("users", c.p("id"));
            user.add("settings", c.json());
            return userView(user);
        });
        route("GET", "api/v4/users/{id}/teams", Access.USER, c -> {
            long userId = id(get("users", c.p("id")));
            return page(c, sort(filter(all("teams", t -> isMember(t, userId)), c.q("search"), "name"), c.q("sort")),
                    t -> teamView(t, c.me));
        });
        route("PATCH", "api/v5/users", Access.USER, c -> {
            applyProfile(c.me, c.json());
            c.me.addProperty("gdpr_accepted", true); // the app's profile update completes the profile
            return userView(c.me);
        });
        route("POST", "api/v5/users", Access.PUBLIC, this::createUser);
        route("POST", "api/v5/avatars", Access.USER, c -> {
            Part part = c.file();
            String key = UUID.randomUUID().toString();
            blobs.put("avatar:" + key, part.data);
            String url = baseUrl() + "api/v5/avatars/" + key;
            c.me.addProperty("avatar", url);
            return obj("key", key, "url", url);
        });
        route("GET", "api/v5/avatars/{key}", Access.PUBLIC, c -> blob("avatar:" + c.p("key")));
        route("DELETE", "api/v5/avatars", Access.USER, c -> {
            c.me.remove("avatar");
            return null;
        });

        // Hospitals (also read during sign-up, with user_creation_token)
        route("GET", "api/v4/hospitals", Access.PUBLIC,
                c -> page(c, sort(filter(all("hospitals"), c.q("search"), "name"), c.q("sort")), this::view));
        route("GET", "api/v4/hospitals/{id}/wards", Access.PUBLIC, c -> {
            long hospitalId = id(get("hospitals", c.p("id")));
            return page(c, sort(all("wards", w -> num(w, "hospital_id") == hospitalId), c.q("sort")), this::view);
        });

        // Teams, TeamApi, TeamInvitationApi, TelneRixApi
        route("GET", "api/v4/teams/advice-conversations", Access.USER, this::adviceChats);
        route("GET", "api/v4/teams/search-for-public-teams", Access.USER, c -> {
            String hospital = c.q("hospital_id");
            List<JsonObject> teams = all("teams", t -> isPublic(t)
                    && (hospital == null || String.valueOf(teamHospitalId(t)).equals(hospital)));
            return page(c, filter(teams, c.q("search"), "name"), t -> teamView(t, c.me));
        });
        route("GET", "api/v4/teams/mim/{id}", Access.USER, c -> teamView(findBy("teams", "mim_id", c.p("id")), c.me));
        route("GET", "api/v4/teams-with-advices-conversations", Access.USER, this::teamsAndAdviceChats);
        route("POST", "api/v4/teams", Access.USER, this::createTeam);
        route("POST", "api/v4/teams/join/{token}", Access.USER, c -> {
            JsonObject invitation = table("invitations").get(c.p("token"));
            if (invitation == null || num(invitation, "expiresAt") < now()) throw notFound();
            JsonObject team = get("teams", num(invitation, "_team"));
            addMembers(team, List.of(id(c.me)));
            return null;
        });
        route("GET", "api/v4/teams/{id}", Access.USER, c -> teamView(get("teams", c.p("id")), c.me));
        route("PUT", "api/v4/teams/{id}", Access.USER, c -> {
            JsonObject team = get("teams", c.p("id"));
            JsonObject body = c.json();
            JsonElement prefs = body.remove("user_preferences");
            if (prefs != null && prefs.isJsonObject()) teamPrefs(team).add(String.valueOf(id(c.me)), prefs);
            List<Long> before = longs(team.get("user_ids"));
            merge(team, body, "id");
            // the room's members follow the team's: newcomers join it, those gone (or leaving) leave it
            List<Long> after = longs(team.get("user_ids"));
            chat.affiliate(str(team, "mim_id"), after.stream().filter(u -> !before.contains(u)).collect(Collectors.toList()), MUCLightAffiliation.member);
            chat.affiliate(str(team, "mim_id"), before.stream().filter(u -> !after.contains(u)).collect(Collectors.toList()), MUCLightAffiliation.none);
            resolveTeamHospital(team);
            team.addProperty("modified_at", now());
            return teamView(team, c.me);
        });
        route("GET", "api/v5/teams/{id}/members", Access.USER, c -> {
            JsonObject team = get("teams", c.p("id"));
            List<JsonObject> members = all("users", u -> isMember(team, id(u)));
            return page(c, filter(members, c.q("search"), "first_name", "last_name", "email"), this::userView);
        });
        route("POST", "api/v4/teams/{id}/members/add", Access.USER, c -> {
            addMembers(get("teams", c.p("id")), longs(c.json().get("user_ids")));
            return null;
        });
        route("POST", "api/v4/teams/{id}/members/remove", Access.USER, c -> {
            JsonObject team = get("teams", c.p("id"));
            List<Long> removed = longs(c.json().get("user_ids"));
            team.add("user_ids", toArray(longs(team.get("user_ids")).stream()
                    .filter(u -> !removed.contains(u)).collect(Collectors.toList())));
            team.addProperty("modified_at", now());
            chat.affiliate(str(team, "mim_id"), removed, MUCLightAffiliation.none);
            return null;
        });
        route("PUT", "api/v4/teams/{id}/notifications", Access.USER, c -> {
            JsonObject team = get("teams", c.p("id"));
            JsonObject prefs = c.json();
            teamPrefs(team).add(String.valueOf(id(c.me)), prefs);
            return prefs;
        });
        route("POST", "api/v4/teams/{teamId}/invitation", Access.USER, c -> {
            JsonObject team = get("teams", c.p("teamId"));
            String token = token();
            JsonObject invitation = obj("token", token, "expiresAt", now() + INVITATION_LIFETIME_MS, "_team", id(team));
            table("invitations").put(token, invitation);
            return view(invitation);
        });
        route("POST", "api/v4/teams/{id}/advice-conversations", Access.USER, this::startAdvice);
        route("GET", "api/v4/teams/{id}/advice-conversations/{adviceId}", Access.USER,
                c -> adviceView(advice(c), c.me));
        route("PUT", "api/v4/teams/{id}/advice-conversations/{adviceId}/accept", Access.USER, c -> {
            // One side accepts the other's resolution (the requestor the team's, a team member the requestor's):
            // both sides are then resolved and the advice is closed (archived).
            JsonObject advice = advice(c);
            boolean requestor = num(advice, "requestor_id") == id(c.me);
            if (bool(advice, "_accepted")) throw new ApiError(403, "CONVERSATION_ALREADY_ACCEPTED");
            if (!involved(advice, id(c.me))) throw new ApiError(403, "CONVERSATION_ACCEPT_NOT_ALLOWED");
            if (!isPublic(get("teams", num(advice, "team_id")))) throw new ApiError(403, "TEAM_IS_NOT_PUBLIC");
            if (!bool(advice, requestor ? "public_team_resolved" : "requestor_resolved")) throw new ApiError(403, "CONVERSATION_NOT_RESOLVED");
            advice.addProperty(requestor ? "requestor_resolved" : "public_team_resolved", true);
            advice.addProperty("_accepted", true);
            advice.addProperty("modified_at", now());
            adviceResolution(advice, c.me, "ACCEPT");
            return null;
        });
        route("PUT", "api/v4/teams/{id}/advice-conversations/{adviceId}/resolve", Access.USER, c -> {
            JsonObject advice = advice(c);
            String side = num(advice, "requestor_id") == id(c.me) ? "requestor_resolved" : "public_team_resolved";
            if (bool(advice, side)) throw new ApiError(409, "CONVERSATION_ALREADY_RESOLVED");
            advice.addProperty(side, true);
            if (side.equals("public_team_resolved")) advice.addProperty("_resolver", id(c.me));
            advice.addProperty("modified_at", now());
            adviceResolution(advice, c.me, "RESOLVE");
            return null;
        });
        route("PUT", "api/v4/teams/{id}/advice-conversations/{adviceId}/unresolve", Access.USER, c -> {
            // One side rejects the other's resolution (only one that is there and not yet accepted).
            JsonObject advice = advice(c);
            String side = num(advice, "requestor_id") == id(c.me) ? "public_team_resolved" : "requestor_resolved";
            if (!isPublic(get("teams", num(advice, "team_id")))) throw new ApiError(403, "TEAM_IS_NOT_PUBLIC");
            if (!bool(advice, side) || bool(advice, "_accepted")) throw new ApiError(403, "CONVERSATION_REJECT_NOT_ALLOWED");
            advice.addProperty(side, false);
            advice.addProperty("modified_at", now());
            adviceResolution(advice, c.me, "REJECT");
            return null;
        });
        route("POST", "api/v4/teams/{id}/advice-conversations/{adviceId}/export-to-email", Access.USER, c -> {
            advice(c);
            return null;
        });
        route("GET", "api/v4/ask-advice-teams", Access.USER, this::askAdviceTeams);

        // Patients
        route("POST", "api/v4/patients", Access.USER, c -> {
            JsonObject patient = c.json();
            patient.remove("id");
            if (!patient.has("hospital_id") || patient.get("hospital_id").isJsonNull()) {
                patient.add("hospital_id", c.me.get("hospital_id"));
            }
            return patientView(insert("patients", patient));
        });
        route("PUT", "api/v4/patients/{id}", Access.USER, c -> {
            JsonObject patient = get("patients", c.p("id"));
            merge(patient, c.json(), "id");
            return patientView(patient);
        });
        route("GET", "api/v4/patients-multiple-reassign/{id}", Access.USER, c -> patientView(get("patients", c.p("id"))));

        // Cards and Tasks, Undo
        route("POST", "api/v4/cards-multiple-reassign", Access.USER, this::createCard);
        route("GET", "api/v4/cards-multiple-reassign", Access.USER, this::cards);
        route("GET", "api/v5/cards-multiple-reassign/assignee-list", Access.USER, this::assignees);
        route("GET", "api/v4/cards-multiple-reassign/{cardId}", Access.USER, c -> cardView(get("cards", c.p("cardId"))));
        route("PUT", "api/v4/cards-multiple-reassign/{cardId}", Access.USER, this::putCard);
        route("DELETE", "api/v4/cards-multiple-reassign/{cardId}", Access.USER, c -> {
            JsonObject card = get("cards", c.p("cardId"));
            JsonObject view = cardView(card);
            for (JsonObject task : tasksOf(id(card))) table("tasks").remove(String.valueOf(id(task)));
            table("cards").remove(String.valueOf(id(card)));
            return view;
        });
        route("PUT", "api/v4/cards-multiple-reassign/{cardId}/reassign", Access.USER, this::reassignCard);
        route("POST", "api/v4/cards-multiple-reassign/{cardId}/share/users/{user_id}", Access.USER,
                c -> share(c, "cards", c.p("cardId"), "users", c.p("user_id")));
        route("POST", "api/v4/cards-multiple-reassign/{cardId}/share/teams/{team_id}", Access.USER,
                c -> share(c, "cards", c.p("cardId"), "teams", c.p("team_id")));
        route("POST", "api/v4/cards-multiple-reassign/{cardId}/share/advice-conversation/{adviceId}", Access.USER,
                c -> share(c, "cards", c.p("cardId"), "advices", c.p("adviceId")));
        route("PUT", "api/v4/tasks/{id}", Access.USER, this::putTask);
        route("DELETE", "api/v4/tasks/{id}", Access.USER, c -> {
            JsonObject task = get("tasks", c.p("id"));
            table("tasks").remove(String.valueOf(id(task)));
            return view(task);
        });
        route("PUT", "api/v4/undo/{token}", Access.USER, c -> {
            Runnable undo = undos.remove(c.p("token"));
            if (undo == null) throw notFound();
            undo.run();
            return null;
        });

        // Images (Images and app.util2.ImageApi) and PicassoImages' URLs
        route("POST", "api/v4/images", Access.USER, this::postImage);
        route("GET", "api/v4/images", Access.USER, c -> {
            long patientId = Long.parseLong(c.q("patient_id"));
            return page(c, sort(all("images", i -> num(i, "patient_id") == patientId), c.q("sort")), this::imageView);
        });
        route("GET", "api/v4/images/user", Access.USER, c -> {
            List<JsonObject> mine = all("images", i -> num(i, "_owner") == id(c.me));
            return page(c, sort(mine, "-created_at"), this::imageView);
        });
        route("POST", "api/v4/images/export-to-email", Access.USER, c -> {
            for (JsonElement id : c.json().getAsJsonArray("imageIds")) get("images", id.getAsString());
            return null;
        });
        route("POST", "api/v4/images/chat", Access.USER, c -> {
            String id = UUID.randomUUID().toString();
            table("chat_images").put(id, obj("id", id, "_owner", id(c.me)));
            return obj("url", baseUrl() + "api/v4/images/chat/" + id, "id", id);
        });
        route("PUT", "api/v4/images/replace/{id}", Access.USER, c -> {
            JsonObject image = get("images", c.p("id"));
            blobs.put("image:" + id(image), c.file().data);
            image.addProperty("modified_at", now());
            return imageView(image);
        });
        // Image bytes are open: PicassoImages loads these URLs through Picasso's own client, which
        // sends no Authorization header.
        route("GET", "api/v4/images/chat/{id}", Access.PUBLIC, c -> {
            chatImage(c.p("id"));
            return blob("chat:" + c.p("id"));
        });
        route("PUT", "api/v4/images/chat/{id}", Access.USER, c -> {
            chatImage(c.p("id"));
            blobs.put("chat:" + c.p("id"), c.file().data);
            return null;
        });
        route("POST", "api/v4/images/chat/{id}/export-to-email", Access.USER, c -> {
            chatImage(c.p("id"));
            return null;
        });
        route("POST", "api/v4/images/chat/{id}/share/users/{user_id}", Access.USER,
                c -> share(c, "chat_images", c.p("id"), "users", c.p("user_id")));
        route("POST", "api/v4/images/chat/{id}/share/teams/{team_id}", Access.USER,
                c -> share(c, "chat_images", c.p("id"), "teams", c.p("team_id")));
        route("POST", "api/v4/images/chat/{id}/share/advice-conversation/{adviceId}", Access.USER,
                c -> share(c, "chat_images", c.p("id"), "advices", c.p("adviceId")));
        route("GET", "api/v4/images/{id}", Access.PUBLIC, c -> blob("image:" + id(get("images", c.p("id")))));
        route("PUT", "api/v4/images/{id}", Access.USER, c -> {
            JsonObject image = get("images", c.p("id"));
            merge(image, c.json(), "id");
            image.addProperty("modified_at", now());
            return imageView(image);
        });
        route("DELETE", "api/v4/images/{id}", Access.USER, c -> {
            JsonObject image = get("images", c.p("id"));
            table("images").remove(String.valueOf(id(image)));
            blobs.remove("image:" + id(image));
            return null;
        });
        route("GET", "api/v4/images/{id}/metadata", Access.USER, c -> imageView(get("images", c.p("id"))));
        route("POST", "api/v4/images/{id}/export-to-email", Access.USER, c -> {
            get("images", c.p("id"));
            return null;
        });

        // ChatRoom: the group chat behind a chat server room id
        route("GET", "api/v5/chat-room/{id}", Access.USER, this::chatRoom);

        // PagersService, SearchApi.assignPager
        route("GET", "api/v4/pagers/on-call", Access.USER, this::onCall);
        // a page of results, as the app's archived-conversations adapter reads it
        route("GET", "api/v4/pagers/conversations/archived", Access.USER, c -> obj("results", views(
                all("pager_conversations", cv -> archivedBy(cv, id(c.me))), this::conversationView)));
        route("POST", "api/v4/pagers", Access.USER, c -> {
            JsonObject body = c.json();
            JsonObject pager = insertUuid("pagers", obj("name", str(body, "name"),
                    "description", str(body, "description"), "created_at", now()));
            return pagerView(pager);
        });
        route("POST", "api/v4/pagers/{pager-uuid}/conversations", Access.USER, this::pagePager);
        route("POST", "api/v4/pagers/{pager-uuid}/conversations/{conversation-uuid}/archive", Access.USER, c -> {
            get("pagers", c.p("pager-uuid"));
            JsonObject conversation = get("pager_conversations", c.p("conversation-uuid"));
            chat.write(str(conversation, "mim_id"), id(c.me), "json/pager_action", gson.toJson(obj("version", 1, "pager_action",
                    obj("action", "ARCHIVE", "user", num(conversation, "requestor_id") == id(c.me) ? "REQUESTOR" : "ON_CALL_USER"))));
            if (num(conversation, "requestor_id") == id(c.me)) {
                conversation.addProperty("requestor_archived", true);
            } else {
                JsonArray archived = conversation.getAsJsonArray("on_call_users_archived");
                archived.add(userView(c.me));
            }
            return null;
        });
        route("POST", "api/v4/pagers/{pager-uuid}/assign", Access.USER, c -> {
            JsonObject pager = get("pagers", c.p("pager-uuid"));
            if (currentHolders(pager).contains(id(c.me))) return pagerView(pager);
            insertUuid("pager_shifts", obj("_pager", str(pager, "uuid"), "_user", id(c.me),
                    "assigned_at", now()));
            return pagerView(pager);
        });
        route("POST", "api/v4/pagers/{pager-uuid}/unassign", Access.USER, c -> {
            JsonObject pager = get("pagers", c.p("pager-uuid"));
            for (JsonObject shift : shiftsOf(pager)) {
                if (num(shift, "_user") == id(c.me) && !shift.has("unassigned_at")) {
                    shift.addProperty("unassigned_at", now());
                }
            }
            return pagerView(pager);
        });

        // SearchApi
        route("GET", "api/v5/filters", Access.USER, this::search);

        // MeetingApi (the meeting service) and SmsApi (the SMS gateway; the app gives it a full URL)
        route("POST", "v1/meetings", Access.PUBLIC, this::createMeeting);
        route("POST", "api/sendsms", Access.PUBLIC, this::sendSms);

        // routes added for start

        // routes added for data4

        // routes added for login
        // The identity provider's sign-in page, which SsoSignInActivity loads from the setting lanridor.sso.url
        route("GET", "adfs/oauth2/authorize", Access.PUBLIC, this::ssoPage);

        // routes added for onboarding

        // routes added for home

        // routes added for messaging

        // routes added for cards
        route("POST", "api/v4/cards/{id}/export-to-email", Access.USER, c -> {
            JsonObject card = get("cards", c.p("id"));
            if (!visible(card, id(c.me))) throw notFound();
            return null;
        });

        // routes added for images
        // Files shared in chats (yl.FileApi): upload to users/teams/advice conversations, download, delete
        route("POST", "api/v5/files", Access.USER, this::postFile);
        route("GET", "api/v5/files/{id}", Access.USER, c -> blob("file:" + id(sharedFile(c))));
        route("DELETE", "api/v5/files/{id}", Access.USER, c -> {
            JsonObject file = sharedFile(c);
            if (num(file, "_owner") != id(c.me)) throw new ApiError(403, "FILE_DELETE_NOT_ALLOWED");
            table("files").remove(String.valueOf(id(file)));
            blobs.remove("file:" + id(file));
            return null;
        });

        // routes added for advice

        // routes added for pagers

        // routes added for search

        // routes added for video
    }

    // ---------------------------------------------------------------------------------------------
    // Auth

    private Object requestCode(Call c) {
        JsonObject body = c.json();
        String email = str(body, "email");
        // The backend's data-validation status (the app's HTTP_VALIDATION_FAILED): the address needs a domain with a dot.
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(422, "VALIDATION_FAILED", Map.of("email", "must be an e-mail address"));
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        table("auth_codes").put(code, obj("code", code, "email", email.trim().toLowerCase(),
                "fcm_token", str(body, "fcm_token"), "issued_at", now(), "attempts", 0));
        System.out.println("[stub backend] authorization code for " + email + ": " + code);
        return null;
    }

    private Object validateCode(Call c) {
        JsonObject body = c.json();
        Map<String, JsonObject> codes = table("auth_codes");
        JsonObject code = codes.get(str(body, "authorization_code"));
        String fcm = str(body, "fcm_token");
        if (code == null) {
            // A wrong code counts against the code last sent to this device.
            JsonObject pending = null;
            for (JsonObject other : codes.values()) {
                if (fcm != null && fcm.equals(str(other, "fcm_token"))) pending = other;
            }
            if (pending != null) {
                int attempts = (int) num(pending, "attempts") + 1;
                pending.addProperty("attempts", attempts);
                if (attempts >= AUTHORIZATION_CODE_ATTEMPTS) {
                    codes.remove(str(pending, "code"));
                    throw new ApiError(401, "TOO_MANY_ATTEMPTS_AUTHORIZATION_CODE");
                }
            }
            throw new ApiError(401, "INVALID_AUTHORIZATION_CODE");
        }
        codes.remove(str(code, "code"));
        if (num(code, "issued_at") + AUTHORIZATION_CODE_LIFETIME_MS < now()) {
            throw new ApiError(401, "EXPIRED_AUTHORIZATION_TOKEN");
        }
        return signIn(str(code, "email"));
    }

    /**
     * Stand-in for the SSO exchange: the provider token is taken as the e-mail it vouches for, with the one-time
     * code the stand-in sign-in page (ssoPage) issued for it.
     */
    private Object sso(Call c) {
        JsonObject sso = c.json().getAsJsonObject("sso");
        String email = sso == null ? null : str(sso, "token");
        JsonObject issued = sso == null ? null : table("sso_codes").remove(String.valueOf(str(sso, "code")));
        if (email == null || issued == null || !email.equals(str(issued, "email"))) throw new ApiError(401, "INVALID_CREDENTIALS");
        JsonObject result = signIn(email.trim().toLowerCase());
        JsonObject user = findUser(email);
        result.add("sso", obj("email", email, "firstname", user == null ? "" : str(user, "first_name"),
                "surname", user == null ? "" : str(user, "last_name")));
        return result;
    }

    /** TokenResponse: a session for a known e-mail, else a user creation token for sign-up. */
    private JsonObject signIn(String email) {
        JsonObject user = findUser(email);
        if (user == null) {
            String creationToken = token();
            table("creation_tokens").put(creationToken, obj("email", email));
            return obj("user_creation_token", creationToken, "user_exists", false);
        }
        if (bool(user, "blocked")) throw new ApiError(403, "USER_BLOCKED");
        JsonObject session = newSession(id(user));
        session.addProperty("user_exists", true);
        return session;
    }

    private JsonObject newSession(long userId) {
        String access = token();
        String refresh = token();
        JsonObject session = obj("access_token", access, "refresh_token", refresh,
                "expires_at", now() + ACCESS_TOKEN_LIFETIME_MS, "_user", userId);
        table("sessions").put(access, session);
        table("refresh_tokens").put(refresh, obj("_user", userId, "_access", access));
        return view(session);
    }

    private Object refreshToken(Call c) {
        JsonObject refresh = table("refresh_tokens").remove(str(c.json(), "refresh_token"));
        if (refresh == null) throw new ApiError(401, "EXPIRED_REFRESH_TOKEN");
        table("sessions").remove(str(refresh, "_access"));
        return newSession(num(refresh, "_user"));
    }

    private JsonObject session(String token) {
        JsonObject session = token == null ? null : table("sessions").get(token);
        if (session == null) throw new ApiError(401, "INVALID_ACCESS_TOKEN");
        return session;
    }

    private JsonObject findUser(String email) {
        for (JsonObject user : all("users")) {
            if (email.equalsIgnoreCase(str(user, "email"))) return user;
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Users

    private Object createUser(Call c) {
        JsonObject creation = table("creation_tokens").get(c.header("x-user-creation-token"));
        if (creation == null) throw new ApiError(401, "EXPIRED_AUTHORIZATION_TOKEN");
        JsonObject body = c.json();
        Map<String, String> violations = new LinkedHashMap<>();
        for (String field : new String[]{"first_name", "last_name", "hospital_id"}) {
            JsonElement value = body.get(field);
            if (value == null || value.isJsonNull() || value.getAsString().isBlank()) violations.put(field, "required");
        }
        if (!violations.isEmpty()) throw new ApiError(400, "VALIDATION_FAILED", violations);
        String email = str(creation, "email");
        if (findUser(email) != null) throw new ApiError(409, "DUPLICATE_VALUE", Map.of("email", "already registered"));
        JsonObject user = obj("email", email, "status", "AVAILABLE", "starred", false, "blocked", false,
                "show_email", true, "show_phone", true);
        body.remove("email");
        applyProfile(user, body);
        insert("users", user);
        table("creation_tokens").remove(c.header("x-user-creation-token"));
        JsonObject session = newSession(id(user));
        session.addProperty("user_exists", true);
        return session;
    }

    /** Sign-up and profile fields: ids (role_id, scs_id, hospital_id, interest and affiliation ids) become the seeded objects. */
    private void applyProfile(JsonObject user, JsonObject body) {
        JsonElement roleId = body.remove("role_id");
        JsonElement specialityId = body.remove("scs_id");
        merge(user, body, "id", "email");
        // A negative id (the app's -1) is "none".
        if (roleId != null && !roleId.isJsonNull() && roleId.getAsLong() >= 0) user.add("role", view(get("roles", roleId.getAsString())));
        if (specialityId != null && !specialityId.isJsonNull() && specialityId.getAsLong() >= 0) {
            user.add("speciality", view(get("specialities", specialityId.getAsString())));
        } else if (specialityId != null && !specialityId.isJsonNull()) {
            user.remove("speciality");
        }
        if (user.has("hospital_id") && !user.get("hospital_id").isJsonNull()) {
            JsonObject hospital = get("hospitals", user.get("hospital_id").getAsString());
            user.addProperty("hospital", str(hospital, "name"));
            user.addProperty("network_id", num(hospital, "network_id"));
        }
        for (String[] list : new String[][]{{"interests", "interests"}, {"affiliations", "affiliations"}}) {
            if (user.get(list[0]) instanceof JsonArray) {
                JsonArray resolved = new JsonArray();
                for (JsonElement item : user.getAsJsonArray(list[0])) {
                    JsonElement id = item.isJsonObject() ? item.getAsJsonObject().get("id") : item;
                    resolved.add(id == null || id.isJsonNull() ? item : view(get(list[1], id.getAsString())));
                }
                user.add(list[0], resolved);
            }
        }
    }

    private Object users(Call c) {
        List<String> hospitals = c.qs("hospital");
        List<String> statuses = c.qs("status");
        List<JsonObject> users = all("users", u -> (hospitals.isEmpty() || hospitals.contains(String.valueOf(num(u, "hospital_id"))))
                && (statuses.isEmpty() || statuses.contains(str(u, "status"))));
        return page(c, sort(filter(users, c.q("search"), "first_name", "last_name", "email"), c.q("sort")), this::userView);
    }

    private Object statuses(Call c) {
        List<String> ids = c.qs("users");
        List<JsonObject> users = all("users", u -> ids.isEmpty() || ids.contains(String.valueOf(id(u))));
        return page(c, users, u -> obj("id", id(u), "status", str(u, "status"), "starred", bool(u, "starred"),
                "unavailableDuration", u.has("_unavailable_duration") ? num(u, "_unavailable_duration") : null));
    }

    // ---------------------------------------------------------------------------------------------
    // Teams and advice conversations

    private Object createTeam(Call c) {
        JsonObject team = c.json();
        team.remove("id");
        if (str(team, "name") == null || str(team, "name").isBlank()) {
            throw new ApiError(400, "VALIDATION_FAILED", Map.of("name", "required"));
        }
        JsonElement prefs = team.remove("user_preferences");
        List<Long> members = longs(team.get("user_ids"));
        if (!members.contains(id(c.me))) members.add(0, id(c.me));
        for (long member : members) get("users", member);
        team.add("user_ids", toArray(members));
        if (str(team, "mim_id") == null) team.addProperty("mim_id", mimId());
        team.addProperty("modified_at", now());
        team.addProperty("_owner", id(c.me));
        resolveTeamHospital(team);
        insert("teams", team);
        chat.create(str(team, "mim_id"), str(team, "name"), members);
        if (prefs != null && prefs.isJsonObject()) teamPrefs(team).add(String.valueOf(id(c.me)), prefs);
        return teamView(team, c.me);
    }

    private void resolveTeamHospital(JsonObject team) {
        JsonObject publicData = team.get("public_data") instanceof JsonObject ? team.getAsJsonObject("public_data") : null;
        if (publicData == null) return;
        long hospitalId = publicData.has("hospital_id") && !publicData.get("hospital_id").isJsonNull()
                ? publicData.get("hospital_id").getAsLong()
                : publicData.get("hospital") instanceof JsonObject ? num(publicData.getAsJsonObject("hospital"), "id") : -1;
        if (hospitalId >= 0) {
            publicData.addProperty("hospital_id", hospitalId);
            publicData.add("hospital", view(get("hospitals", hospitalId)));
        }
    }

    private long teamHospitalId(JsonObject team) {
        JsonObject publicData = team.get("public_data") instanceof JsonObject ? team.getAsJsonObject("public_data") : null;
        return publicData == null || !publicData.has("hospital_id") ? -1 : num(publicData, "hospital_id");
    }

    /** A public (advice) team takes advice requests from anyone; a forum is a discoverable team that is not public. */
    private static boolean isPublic(JsonObject team) {
        return team.get("public_data") instanceof JsonObject && bool(team.getAsJsonObject("public_data"), "enabled");
    }

    private static boolean isForum(JsonObject team) {
        return !isPublic(team) && bool(team, "discoverable");
    }

    private static boolean isMember(JsonObject team, long userId) {
        return longs(team.get("user_ids")).contains(userId);
    }

    private void addMembers(JsonObject team, List<Long> added) {
        List<Long> members = longs(team.get("user_ids"));
        List<Long> newcomers = new ArrayList<>(added);
        newcomers.removeAll(members);
        for (long user : added) {
            get("users", user);
            if (!members.contains(user)) members.add(user);
        }
        team.add("user_ids", toArray(members));
        team.addProperty("modified_at", now());
        chat.affiliate(str(team, "mim_id"), newcomers, MUCLightAffiliation.member);
    }

    private JsonObject teamPrefs(JsonObject team) {
        if (!team.has("_prefs")) team.add("_prefs", new JsonObject());
        return team.getAsJsonObject("_prefs");
    }

    private Object teamsAndAdviceChats(Call c) {
        long me = id(c.me);
        List<JsonObject> mine = all("teams", t -> isMember(t, me));
        JsonObject result = new JsonObject();
        result.add("teams", views(mine.stream().filter(t -> !isForum(t)).collect(Collectors.toList()), t -> teamView(t, c.me)));
        result.add("forums", views(mine.stream().filter(StubBackend::isForum).collect(Collectors.toList()), t -> teamView(t, c.me)));
        result.add("advice_conversations", views(all("advices", a -> involved(a, me)), a -> adviceView(a, c.me)));
        return result;
    }

    private boolean involved(JsonObject advice, long userId) {
        return num(advice, "requestor_id") == userId || isMember(get("teams", num(advice, "team_id")), userId);
    }

    private Object startAdvice(Call c) {
        JsonObject team = get("teams", c.p("id"));
        if (!isPublic(team)) throw new ApiError(403, "TEAM_IS_NOT_PUBLIC");
        List<Long> users = longs(team.get("user_ids"));
        if (!users.contains(id(c.me))) users.add(id(c.me));
        JsonObject advice = insert("advices", obj("team_id", id(team), "user_ids", toArray(users),
                "mim_id", mimId(), "requestor_id", id(c.me), "public_team_resolved", false,
                "requestor_resolved", false, "modified_at", now(), "_accepted", false));
        chat.create(str(advice, "mim_id"), str(team, "name"), users);
        return obj("id", id(advice), "user_ids", advice.get("user_ids"), "mim_id", str(advice, "mim_id"),
                "requestor_id", id(c.me));
    }

    /** The resolution message the app's advice chat reads (ChatAdviceResolutionWrapper, version 1), written by the user who acted. */
    private void adviceResolution(JsonObject advice, JsonObject user, String action) {
        chat.write(str(advice, "mim_id"), id(user), "json/advice_resolution",
                gson.toJson(obj("version", 1, "advice_resolution", obj("action", action))));
    }

    private JsonObject advice(Call c) {
        JsonObject advice = get("advices", c.p("adviceId"));
        if (num(advice, "team_id") != Long.parseLong(c.p("id"))) throw notFound();
        return advice;
    }

    /** conversation_context ALL (the only value the app sends) covers both the user's requests and those to the user's teams. */
    private Object adviceChats(Call c) {
        long me = id(c.me);
        boolean accepted = Boolean.parseBoolean(c.q("accepted"));
        List<JsonObject> advices = all("advices", a -> involved(a, me) && bool(a, "_accepted") == accepted);
        return page(c, sort(advices, c.q("sort")), a -> adviceView(a, c.me));
    }

    /** Public teams: inside the user's hospital, and with showAll also outside it; paged by "page", links to the next and last page. */
    private Object askAdviceTeams(Call c) {
        boolean showAll = Boolean.parseBoolean(c.q("showAll"));
        String updatedAfter = c.q("updatedAfter");
        long hospital = num(c.me, "hospital_id");
        List<JsonObject> teams = all("teams", t -> isPublic(t)
                && (updatedAfter == null || num(t, "modified_at") > Long.parseLong(updatedAfter)));
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject team : teams) {
            boolean inside = teamHospitalId(team) == hospital;
            if (inside || showAll) entries.add(obj("key", inside ? "inside" : "outside", "data", teamView(team, c.me)));
        }
        int page = c.q("page") == null ? 1 : Integer.parseInt(c.q("page"));
        int last = Math.max(1, (entries.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<JsonObject> slice = entries.subList(Math.min(entries.size(), (page - 1) * PAGE_SIZE),
                Math.min(entries.size(), page * PAGE_SIZE));
        JsonArray inside = new JsonArray();
        JsonArray outside = new JsonArray();
        for (JsonObject entry : slice) ("inside".equals(str(entry, "key")) ? inside : outside).add(entry);
        String link = baseUrl() + "api/v4/ask-advice-teams?showAll=" + showAll
                + (updatedAfter == null ? "" : "&updatedAfter=" + updatedAfter) + "&page=";
        return obj("results", obj("inside", inside, "outside", outside),
                "links", obj("last", link + last, "next", page < last ? link + (page + 1) : null));
    }

    // ---------------------------------------------------------------------------------------------
    // Cards, tasks, undo

    private Object createCard(Call c) {
        JsonObject card = c.json();
        card.remove("id");
        JsonElement tasks = card.remove("tasks");
        linkPatient(card);
        assign(card, c.q("assignee"), c.q("assignee_id"), c.me);
        card.addProperty("editable", true);
        card.addProperty("modified_at", now());
        insert("cards", card);
        if (tasks instanceof JsonArray) {
            for (JsonElement task : tasks.getAsJsonArray()) newTask(id(card), task.getAsJsonObject(), c.me);
        }
        if (Boolean.parseBoolean(c.q("with_empty_task"))) newTask(id(card), obj("title", ""), c.me);
        return cardView(card);
    }

    /** A card names its patient by patient_id; a patient object without an id (the app sends 0), or none, is created. */
    private void linkPatient(JsonObject card) {
        JsonElement patient = card.remove("patient");
        if (card.has("patient_id") && !card.get("patient_id").isJsonNull()) {
            get("patients", card.get("patient_id").getAsString());
        } else {
            JsonObject p = patient instanceof JsonObject ? patient.getAsJsonObject() : new JsonObject();
            long patientId = p.has("id") && !p.get("id").isJsonNull() && p.get("id").getAsLong() > 0 ? id(get("patients", p.get("id").getAsString()))
                    : id(insert("patients", p));
            card.addProperty("patient_id", patientId);
        }
    }

    /** The app names the assignee kind "users"/"teams" on create and "user"/"team" on the list. */
    private static boolean isTeamKey(String key) {
        return key != null && key.toLowerCase().startsWith("team");
    }

    /** Assigns the card to the team or user assignee_id names; with no id, to the caller. */
    private void assign(JsonObject card, String key, String assigneeId, JsonObject me) {
        card.remove("user_id");
        card.remove("team_id");
        if (isTeamKey(key)) {
            card.addProperty("team_id", id(get("teams", assigneeId)));
        } else {
            card.addProperty("user_id", assigneeId == null ? id(me) : id(get("users", assigneeId)));
        }
    }

    private JsonObject newTask(long cardId, JsonObject body, JsonObject me) {
        JsonObject task = obj("title", str(body, "title") == null ? "" : str(body, "title"), "modified_at", now(), "_card", cardId);
        insert("tasks", task);
        setCompletion(task, body, me);
        return task;
    }

    /** The task's completed flag as sent (else completed_at or completed_by sent); the server stamps who and when. */
    private void setCompletion(JsonObject task, JsonObject body, JsonObject me) {
        boolean completed = body.has("completed") ? bool(body, "completed")
                : body.has("completed_at") && !body.get("completed_at").isJsonNull()
                || body.has("completed_by") && !body.get("completed_by").isJsonNull();
        task.addProperty("completed", completed);
        if (completed && !task.has("completed_at")) {
            task.add("completed_by", obj("id", id(me), "first_name", str(me, "first_name"), "last_name", str(me, "last_name")));
            task.addProperty("completed_at", now());
        } else if (!completed) {
            task.remove("completed_by");
            task.remove("completed_at");
        }
    }

    private List<JsonObject> tasksOf(long cardId) {
        return all("tasks", t -> num(t, "_card") == cardId);
    }

    private boolean visible(JsonObject card, long userId) {
        return card.has("user_id") ? num(card, "user_id") == userId
                : isMember(get("teams", num(card, "team_id")), userId);
    }

    private Object cards(Call c) {
        String key = c.q("assignee");
        String assigneeId = c.q("assignee_id");
        long me = id(c.me);
        Predicate<JsonObject> which;
        if (key != null && assigneeId != null) {
            String field = isTeamKey(key) ? "team_id" : "user_id";
            which = card -> card.has(field) && String.valueOf(num(card, field)).equals(assigneeId);
        } else {
            which = card -> visible(card, me);
        }
        List<JsonObject> cards = all("cards", which);
        JsonObject page = page(c, sort(cards, c.q("sort")), this::cardView);
        page.addProperty("total_open", cards.stream()
                .filter(card -> tasksOf(id(card)).stream().anyMatch(t -> !t.has("completed_at"))).count());
        return page;
    }

    private Object putCard(Call c) {
        JsonObject card = get("cards", c.p("cardId"));
        JsonObject body = c.json();
        JsonElement tasks = body.remove("tasks");
        if (tasks instanceof JsonArray && tasks.getAsJsonArray().size() > MAX_TASKS) {
            throw new ApiError(400, "MORE_THAN_100_TASKS");
        }
        body.remove("user_id");
        body.remove("team_id");
        body.remove("editable");
        merge(card, body, "id");
        if (body.has("patient_id") || body.has("patient")) linkPatient(card);
        if (tasks instanceof JsonArray) {
            List<Long> kept = new ArrayList<>();
            for (JsonElement element : tasks.getAsJsonArray()) {
                JsonObject sent = element.getAsJsonObject();
                JsonObject task;
                if (sent.has("id") && !sent.get("id").isJsonNull()) {
                    task = get("tasks", sent.get("id").getAsString());
                    if (sent.has("title")) task.add("title", sent.get("title"));
                    setCompletion(task, sent, c.me);
                    task.addProperty("modified_at", now());
                } else {
                    task = newTask(id(card), sent, c.me);
                }
                kept.add(id(task));
            }
            for (JsonObject task : tasksOf(id(card))) {
                if (!kept.contains(id(task))) table("tasks").remove(String.valueOf(id(task)));
            }
        }
        card.addProperty("modified_at", now());
        return cardView(card);
    }

    /** Reassigns to the first of the users/teams named; each further one gets its own copy. The Undo-Token header undoes it. */
    private Object reassignCard(Call c) {
        JsonObject card = get("cards", c.p("cardId"));
        JsonObject body = c.json();
        List<String[]> targets = new ArrayList<>();
        for (long user : longs(body.get("users"))) targets.add(new String[]{"users", String.valueOf(user)});
        for (long team : longs(body.get("teams"))) targets.add(new String[]{"teams", String.valueOf(team)});
        if (targets.isEmpty()) throw new ApiError(400, "VALIDATION_FAILED", Map.of("users", "no assignee"));
        JsonObject before = card.deepCopy();
        List<Long> copies = new ArrayList<>();
        assign(card, targets.get(0)[0], targets.get(0)[1], c.me);
        for (String[] target : targets.subList(1, targets.size())) {
            JsonObject copy = before.deepCopy();
            copy.remove("id");
            assign(copy, target[0], target[1], c.me);
            insert("cards", copy);
            copies.add(id(copy));
            for (JsonObject task : tasksOf(id(card))) {
                JsonObject taskCopy = task.deepCopy();
                taskCopy.remove("id");
                taskCopy.addProperty("_card", id(copy));
                insert("tasks", taskCopy);
            }
        }
        card.addProperty("modified_at", now());
        c.responseHeaders.put("Undo-Token", undoable(() -> {
            table("cards").put(String.valueOf(id(before)), before);
            for (long copy : copies) {
                table("cards").remove(String.valueOf(copy));
                for (JsonObject task : tasksOf(copy)) table("tasks").remove(String.valueOf(id(task)));
            }
        }));
        return obj("card", cardView(card), "isAccessible", visible(card, id(c.me)));
    }

    private Object putTask(Call c) {
        JsonObject task = get("tasks", c.p("id"));
        JsonObject before = task.deepCopy();
        JsonObject body = c.json();
        if (body.has("title")) task.add("title", body.get("title"));
        setCompletion(task, body, c.me);
        task.addProperty("modified_at", now());
        c.responseHeaders.put("Undo-Token", undoable(() -> table("tasks").put(String.valueOf(id(before)), before)));
        long remaining = tasksOf(num(task, "_card")).stream().filter(t -> !t.has("completed_at")).count();
        return obj("updated_task", view(task), "tasks_remaining", remaining);
    }

    private String undoable(Runnable undo) {
        String token = token();
        undos.put(token, undo);
        return token;
    }

    private Object assignees(Call c) {
        JsonObject card = get("cards", c.q("card_id"));
        long me = id(c.me);
        List<JsonObject> selected = new ArrayList<>();
        selected.add(card.has("team_id") ? obj("key", "TEAM", "data", teamView(get("teams", num(card, "team_id")), c.me))
                : obj("key", "USER", "data", userView(get("users", num(card, "user_id")))));
        boolean addSelected = Boolean.parseBoolean(c.q("add_selected"));
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject user : filter(all("users"), c.q("search"), "first_name", "last_name", "email")) {
            if (addSelected || !(card.has("user_id") && num(card, "user_id") == id(user))) {
                candidates.add(obj("key", "USER", "data", userView(user)));
            }
        }
        for (JsonObject team : filter(all("teams", t -> isMember(t, me)), c.q("search"), "name")) {
            if (addSelected || !(card.has("team_id") && num(card, "team_id") == id(team))) {
                candidates.add(obj("key", "TEAM", "data", teamView(team, c.me)));
            }
        }
        JsonObject page = page(c, candidates, x -> x);
        page.add("selected", views(selected, x -> x));
        return page;
    }

    private Object share(Call c, String table, String id, String targetTable, String targetId) {
        if (table.equals("chat_images")) chatImage(id);
        else get(table, id);
        get(targetTable, targetId);
        insert("shares", obj("resource", table + "/" + id, "target", targetTable + "/" + targetId,
                "by", id(c.me), "access", c.body.length == 0 ? null : c.json().get("access_type")));
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Images

    private Object postImage(Call c) {
        Map<String, Part> parts = c.parts();
        Part file = c.file();
        Part patientId = parts.get("patient_id");
        // A gallery photo belongs to no patient (the app sends the text "null" then).
        JsonObject patient = patientId == null || patientId.text().equals("null") ? null : get("patients", patientId.text());
        Part title = parts.get("title");
        String key = UUID.randomUUID().toString();
        JsonObject image = insert("images", obj("title", title == null ? "" : title.text(), "patient_id", patient == null ? 0L : id(patient),
                "created_at", now(), "modified_at", now(), "filename", file.filename, "image_key", key,
                "is_thumbnail", false, "editable", true, "_owner", id(c.me)));
        blobs.put("image:" + id(image), file.data);
        return imageView(image);
    }

    private JsonObject chatImage(String id) {
        JsonObject image = table("chat_images").get(id);
        if (image == null) throw notFound();
        return image;
    }

    private Reply blob(String key) {
        byte[] data = blobs.get(key);
        if (data == null) throw notFound();
        return new Reply(200, "application/octet-stream", data);
    }

    // ---------------------------------------------------------------------------------------------
    // Chat rooms, pagers, search

    private Object chatRoom(Call c) {
        String mimId = c.p("id");
        for (JsonObject team : all("teams")) {
            if (mimId.equals(str(team, "mim_id"))) return obj("type", "TEAM", "entity", teamView(team, c.me));
        }
        for (JsonObject advice : all("advices")) {
            if (mimId.equals(str(advice, "mim_id"))) return obj("type", "ADVICE_CONVERSATION", "entity", adviceView(advice, c.me));
        }
        for (JsonObject conversation : all("pager_conversations")) {
            if (mimId.equals(str(conversation, "mim_id"))) {
                return obj("type", "PAGER_CONVERSATION", "entity", conversationView(conversation));
            }
        }
        throw notFound();
    }

    private List<JsonObject> shiftsOf(JsonObject pager) {
        return all("pager_shifts", s -> str(pager, "uuid").equals(str(s, "_pager")));
    }

    private List<Long> currentHolders(JsonObject pager) {
        return shiftsOf(pager).stream().filter(s -> !s.has("unassigned_at")).map(s -> num(s, "_user")).collect(Collectors.toList());
    }

    private boolean archivedBy(JsonObject conversation, long userId) {
        if (num(conversation, "requestor_id") == userId) return bool(conversation, "requestor_archived");
        for (JsonElement user : conversation.getAsJsonArray("on_call_users_archived")) {
            if (num(user.getAsJsonObject(), "id") == userId) return true;
        }
        return false;
    }

    private Object onCall(Call c) {
        long me = id(c.me);
        List<JsonObject> pagers = all("pagers", p -> currentHolders(p).contains(me));
        List<String> pagerIds = pagers.stream().map(p -> str(p, "uuid")).collect(Collectors.toList());
        JsonObject result = new JsonObject();
        result.add("on_call_pagers", views(pagers, this::pagerView));
        result.add("on_call_conversations", views(all("pager_conversations",
                cv -> pagerIds.contains(str(cv, "pager_uuid")) && !archivedBy(cv, me)), this::conversationView));
        result.add("requestor_conversations", views(all("pager_conversations",
                cv -> num(cv, "requestor_id") == me && !archivedBy(cv, me)), this::conversationView));
        return result;
    }

    private Object pagePager(Call c) {
        JsonObject pager = get("pagers", c.p("pager-uuid"));
        // a page goes to the pager's holders: one that nobody holds (an orphaned one) can't be paged
        if (currentHolders(pager).isEmpty()) throw new ApiError(403, "NOT_PERMITTED");
        JsonObject body = c.json();
        JsonArray onCall = new JsonArray();
        for (long user : currentHolders(pager)) onCall.add(user);
        JsonObject conversation = insertUuid("pager_conversations", obj("mim_id", mimId(),
                "pager_uuid", str(pager, "uuid"), "created_at", now(), "subject", str(body, "subject"),
                "call_back_number", str(body, "call_back_number"), "requestor_id", id(c.me),
                "requestor_archived", false, "_on_call", onCall, "on_call_users_archived", new JsonArray()));
        List<Long> members = currentHolders(pager);
        if (!members.contains(id(c.me))) members.add(id(c.me));
        chat.create(str(conversation, "mim_id"), str(body, "subject"), members);
        return conversationView(conversation);
    }

    /**
     * include names categories (user.other, team.member-of, team.advice[.member-of],
     * team.discoverable[.member-of], team.forum[.member-of], pager.unassigned, pager.orphaned);
     * each result carries its category as "key" (e.g. TEAM_ADVICE_MEMBER_OF) next to its fields.
     */
    private Object search(Call c) {
        long me = id(c.me);
        String q = c.q("q");
        boolean outside = Boolean.parseBoolean(c.q("outside-organisation"));
        long network = num(c.me, "network_id");
        List<JsonObject> results = new ArrayList<>();
        String include = c.q("include") == null ? "" : c.q("include");
        for (String category : include.split(",")) {
            String key = category.toUpperCase().replace('.', '_').replace('-', '_');
            boolean memberOf = category.endsWith(".member-of");
            if (category.equals("user.other")) {
                for (JsonObject user : filter(all("users", u -> id(u) != me && (outside || num(u, "network_id") == network)),
                        q, "first_name", "last_name", "email")) {
                    results.add(keyed(key, userView(user)));
                }
            } else if (category.startsWith("team.")) {
                String kind = category.replace(".member-of", "");
                Predicate<JsonObject> ofKind = kind.equals("team.advice") ? StubBackend::isPublic
                        : kind.equals("team.forum") ? StubBackend::isForum
                        : kind.equals("team.discoverable") ? t -> bool(t, "discoverable")
                        : t -> !isPublic(t) && !isForum(t);
                for (JsonObject team : filter(all("teams", t -> ofKind.test(t) && isMember(t, me) == (memberOf || kind.equals("team"))),
                        q, "name")) {
                    results.add(keyed(key, teamView(team, c.me)));
                }
            } else if (category.startsWith("pager.")) {
                // The pagers the searcher does not hold (page someone pages a holder; a claim takes one over):
                // unassigned: held by others (not assigned to the searcher); orphaned: nobody holds it now.
                for (JsonObject pager : filter(all("pagers", p -> category.equals("pager.orphaned") ? currentHolders(p).isEmpty()
                        : !currentHolders(p).isEmpty() && !currentHolders(p).contains(me)), q, "name", "description")) {
                    results.add(keyed(key, pagerView(pager)));
                }
            }
        }
        int page = c.q("page[number]") == null ? 1 : Math.max(1, Integer.parseInt(c.q("page[number]")));
        JsonArray slice = new JsonArray();
        results.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(slice::add);
        boolean more = results.size() > page * PAGE_SIZE;
        String next = more ? baseUrl() + "api/v5/filters?include=" + include + "&outside-organisation=" + outside
                + (q == null ? "" : "&q=" + q) + "&page%5Bnumber%5D=" + (page + 1) : null;
        return obj("results", slice, "links", obj("next", next));
    }

    private static JsonObject keyed(String key, JsonObject fields) {
        JsonObject result = obj("key", key);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) result.add(e.getKey(), e.getValue());
        return result;
    }

    // ---------------------------------------------------------------------------------------------
    // Meeting service and SMS gateway

    private Object createMeeting(Call c) {
        String auth = c.header("Authorization");
        // Any non-blank Authorization header is accepted here, whereas the meeting service itself
        // checks the API key it is sent and answers 401 to one it does not know.
        if (auth == null || auth.isBlank()) throw new ApiError(401, "INVALID_ACCESS_TOKEN");
        JsonObject body = c.json();
        if (str(body, "endDate") == null) throw new ApiError(400, "MISSING_BODY_PARAM", Map.of("endDate", "required"));
        String meetingId = String.valueOf(random.nextInt(90_000_000) + 10_000_000);
        // The room URL points back at this server, which has no route for meetings/..., so opening
        // it gives 404 INVALID_ROUTE, unlike the meeting service, whose room URL opens a live
        // meeting room.
        String room = baseUrl() + "meetings/" + meetingId;
        JsonObject meeting = obj("meetingId", meetingId, "roomUrl", room, "startDate", String.valueOf(java.time.Instant.now()),
                "endDate", str(body, "endDate"), "roomMode", str(body, "roomMode"));
        JsonArray fields = body.getAsJsonArray("fields");
        if (fields != null && fields.contains(new JsonPrimitive("hostRoomUrl"))) meeting.addProperty("hostRoomUrl", room + "?host");
        if (fields != null && fields.contains(new JsonPrimitive("viewerRoomUrl"))) meeting.addProperty("viewerRoomUrl", room + "?viewer");
        table("meetings").put(meetingId, meeting);
        return view(meeting);
    }

    /** Answers like a text SMS gateway: "0:<count> SMS queued", or an error code and text. */
    private Object sendSms(Call c) {
        String to = c.q("to");
        // Any non-blank apiKey passes, whereas a real SMS gateway checks the key against an
        // account. No text is ever delivered: each recipient only becomes a row in the sms table,
        // which smsTo reads back.
        if (c.q("apiKey") == null || c.q("apiKey").isBlank()) return new Reply(200, "text/plain", "1:Authentication error".getBytes(StandardCharsets.UTF_8));
        if (to == null || to.isBlank()) return new Reply(200, "text/plain", "4:No recipients".getBytes(StandardCharsets.UTF_8));
        String[] numbers = to.split(",");
        for (String number : numbers) {
            insert("sms", obj("to", number.trim(), "from", c.q("from"), "message", c.q("message")));
        }
        return new Reply(200, "text/plain", ("0:" + numbers.length + " SMS successfully queued").getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------------------------------------
    // Views: stored objects as the app reads them (embedded objects filled in, bookkeeping dropped)

    private JsonObject view(JsonObject stored) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : stored.entrySet()) {
            if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue().deepCopy());
        }
        return out;
    }

    private JsonObject userView(JsonObject user) {
        return view(user);
    }

    private JsonObject teamView(JsonObject team, JsonObject me) {
        JsonObject out = view(team);
        JsonElement prefs = teamPrefs(team).get(String.valueOf(id(me)));
        if (prefs != null) out.add("user_preferences", prefs.deepCopy());
        return out;
    }

    private JsonObject patientView(JsonObject patient) {
        JsonObject out = view(patient);
        if (patient.has("ward_id") && !patient.get("ward_id").isJsonNull()) {
            JsonObject ward = table("wards").get(patient.get("ward_id").getAsString());
            if (ward != null) out.add("ward", view(ward));
        }
        out.addProperty("images_count", all("images", i -> num(i, "patient_id") == id(patient)).size());
        return out;
    }

    private JsonObject cardView(JsonObject card) {
        JsonObject out = view(card);
        if (card.has("patient_id") && !card.get("patient_id").isJsonNull()) {
            out.add("patient", patientView(get("patients", card.get("patient_id").getAsString())));
        }
        out.add("tasks", views(tasksOf(id(card)), this::view));
        return out;
    }

    private JsonObject imageView(JsonObject image) {
        JsonObject out = view(image);
        JsonObject patient = table("patients").get(String.valueOf(num(image, "patient_id")));
        if (patient != null) out.add("patient", patientView(patient));
        return out;
    }

    private JsonObject adviceView(JsonObject advice, JsonObject me) {
        JsonObject out = view(advice);
        out.add("team", teamView(get("teams", num(advice, "team_id")), me));
        out.add("requestor", userView(get("users", num(advice, "requestor_id"))));
        if (advice.has("_resolver")) out.add("resolver", userView(get("users", num(advice, "_resolver"))));
        return out;
    }

    private JsonObject pagerView(JsonObject pager) {
        JsonObject out = view(pager);
        JsonArray shifts = new JsonArray();
        for (JsonObject shift : shiftsOf(pager)) {
            JsonObject s = view(shift);
            s.add("user", userView(get("users", num(shift, "_user"))));
            shifts.add(s);
        }
        out.add("on_call_shifts", shifts);
        return out;
    }

    private JsonObject conversationView(JsonObject conversation) {
        JsonObject out = view(conversation);
        out.add("requestor", userView(get("users", num(conversation, "requestor_id"))));
        JsonArray onCall = new JsonArray();
        for (JsonElement user : conversation.getAsJsonArray("_on_call")) onCall.add(userView(get("users", user.getAsLong())));
        out.add("on_call_users", onCall);
        // the app reads on_call_users_archived as a flag (PagerConversationAM): whether an on-call user archived it
        out.addProperty("on_call_users_archived", conversation.getAsJsonArray("on_call_users_archived").size() > 0);
        return out;
    }

    // ---------------------------------------------------------------------------------------------
    // The store

    private Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> new LinkedHashMap<>());
    }

    private JsonObject insert(String name, JsonObject row) {
        long id = nextIds.merge(name, 1L, Long::sum);
        row.addProperty("id", id);
        table(name).put(String.valueOf(id), row);
        return row;
    }

    private JsonObject insertUuid(String name, JsonObject row) {
        String uuid = UUID.randomUUID().toString();
        row.addProperty("uuid", uuid);
        table(name).put(uuid, row);
        return row;
    }

    /** The row with this id (or uuid), or 404 DOCUMENT_NOT_FOUND. */
    private JsonObject get(String name, Object id) {
        JsonObject row = id == null ? null : table(name).get(String.valueOf(id));
        if (row == null) throw notFound();
        return row;
    }

    private JsonObject findBy(String name, String field, String value) {
        for (JsonObject row : all(name)) {
            if (value.equals(str(row, field))) return row;
        }
        throw notFound();
    }

    private List<JsonObject> all(String name) {
        return new ArrayList<>(table(name).values());
    }

    private List<JsonObject> all(String name, Predicate<JsonObject> which) {
        return table(name).values().stream().filter(which).collect(Collectors.toList());
    }

    private static List<JsonObject> filter(List<JsonObject> rows, String search, String... fields) {
        if (search == null || search.isBlank()) return rows;
        String needle = search.toLowerCase();
        return rows.stream().filter(row -> {
            for (String field : fields) {
                String value = str(row, field);
                if (value != null && value.toLowerCase().contains(needle)) return true;
            }
            return false;
        }).collect(Collectors.toList());
    }

    /** sort is a field name, "-" first for descending. */
    private static List<JsonObject> sort(List<JsonObject> rows, String sort) {
        if (sort == null || sort.isBlank()) return rows;
        boolean descending = sort.startsWith("-");
        String field = descending ? sort.substring(1) : sort;
        Comparator<JsonObject> order = Comparator.comparing(row -> {
            JsonElement value = row.get(field);
            return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString();
        }, (a, b) -> {
            try {
                return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
            } catch (NumberFormatException e) {
                return a.compareToIgnoreCase(b);
            }
        });
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(descending ? order.reversed() : order);
        return sorted;
    }

    /** GetListResponse: offset/limit over the rows, with total_count. */
    private JsonObject page(Call c, List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> view) {
        int offset = c.q("offset") == null ? 0 : Integer.parseInt(c.q("offset"));
        int limit = c.q("limit") == null ? BATCH : Integer.parseInt(c.q("limit"));
        if (limit == 0) limit = Integer.MAX_VALUE; // limit 0 asks for the whole list (the onboarding's hospital list)
        JsonArray results = new JsonArray();
        rows.stream().skip(offset).limit(limit).map(view).forEach(results::add);
        return obj("results", results, "total_count", rows.size());
    }

    private static JsonArray views(Collection<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(view.apply(row));
        return out;
    }

    /** Copies the body's non-null fields onto the row, except the named ones. */
    private static void merge(JsonObject row, JsonObject body, String... except) {
        List<String> skip = List.of(except);
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!skip.contains(e.getKey()) && !e.getKey().startsWith("_") && !e.getValue().isJsonNull()) {
                row.add(e.getKey(), e.getValue());
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // JSON helpers

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            String k = (String) keysAndValues[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() || !v.isJsonPrimitive() ? null : v.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? -1 : v.getAsLong();
    }

    private static long id(JsonObject o) {
        return num(o, "id");
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v != null && v.isJsonPrimitive() && v.getAsBoolean();
    }

    private static List<Long> longs(JsonElement array) {
        List<Long> out = new ArrayList<>();
        if (array instanceof JsonArray) {
            for (JsonElement e : array.getAsJsonArray()) out.add(e.getAsLong());
        }
        return out;
    }

    private static JsonArray toArray(List<Long> values) {
        JsonArray out = new JsonArray();
        values.forEach(out::add);
        return out;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static ApiError notFound() {
        return new ApiError(404, "DOCUMENT_NOT_FOUND");
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP plumbing

    private enum Access { PUBLIC, USER, EXPIRED_OK }

    private interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Access access;
        final Handler handler;

        Route(String method, String path, Access access, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.access = access;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return params;
        }
    }

    private void route(String method, String path, Access access, Handler handler) {
        routes.add(new Route(method, path, access, handler));
    }

    private static final class ApiError extends RuntimeException {
        final int status;
        final String internalCode;
        final Map<String, String> violations;

        ApiError(int status, String internalCode) {
            this(status, internalCode, null);
        }

        ApiError(int status, String internalCode, Map<String, String> violations) {
            super(internalCode);
            this.status = status;
            this.internalCode = internalCode;
            this.violations = violations;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Part {
        String name;
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private final class Call {
        final HttpExchange exchange;
        final Map<String, String> params;
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, String> responseHeaders = new LinkedHashMap<>();
        final byte[] body;
        JsonObject me;
        String token;
        private Map<String, Part> parts;

        Call(HttpExchange exchange, Map<String, String> params, byte[] body) {
            this.exchange = exchange;
            this.params = params;
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
        }

        String p(String name) {
            return params.get(name);
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> qs(String name) {
            return query.getOrDefault(name, List.of());
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (body.length == 0) throw new ApiError(400, "MISSING_BODY_PARAM");
            try {
                JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (!parsed.isJsonObject()) throw new ApiError(400, "INVALID_SYNTAX");
                return parsed.getAsJsonObject();
            } catch (com.google.gson.JsonParseException e) {
                throw new ApiError(400, "INVALID_SYNTAX");
            }
        }

        /** multipart/form-data parts by name. */
        Map<String, Part> parts() {
            if (parts != null) return parts;
            parts = new LinkedHashMap<>();
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) throw new ApiError(400, "MISSING_BODY_PARAM");
            String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delimiter, headersEnd);
                if (headersEnd < 0 || next < 0) break;
                Part part = new Part();
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-disposition")) {
                        part.name = attribute(line, "name");
                        part.filename = attribute(line, "filename");
                    }
                }
                int dataStart = headersEnd + 4;
                int dataEnd = next - 2; // CRLF before the next delimiter
                part.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
                parts.put(part.name == null ? "part" + parts.size() : part.name, part);
                pos = next;
            }
            return parts;
        }

        /** The uploaded file: the part that has a filename, else the part named image or avatar. */
        Part file() {
            for (Part part : parts().values()) {
                if (part.filename != null) return part;
            }
            if (parts().containsKey("image")) return parts().get("image");
            if (parts().containsKey("avatar")) return parts().get("avatar");
            throw new ApiError(400, "MISSING_BODY_PARAM", Map.of("image", "required"));
        }
    }

    private static String attribute(String header, String name) {
        int at = header.indexOf(" " + name + "=\"");
        if (at < 0) at = header.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        int end = header.indexOf('"', start);
        return end < 0 ? null : header.substring(start, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            synchronized (this) {
                respond(exchange);
            }
        } finally {
            exchange.close();
        }
    }

    private void respond(HttpExchange exchange) throws IOException {
        {
            byte[] body = readAll(exchange.getRequestBody());
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
            String[] segments = path.split("/");
            for (int i = 0; i < segments.length; i++) segments[i] = decode(segments[i]);
            Object result;
            Call call = null;
            try {
                Route route = null;
                Map<String, String> params = null;
                for (Route r : routes) {
                    params = r.match(method, segments);
                    if (params != null) {
                        route = r;
                        break;
                    }
                }
                if (route == null) throw new ApiError(404, "INVALID_ROUTE");
                call = new Call(exchange, params, body);
                if (route.access != Access.PUBLIC) {
                    String auth = call.header("Authorization");
                    call.token = auth == null ? null : auth.replaceFirst("(?i)^Bearer\\s+", "").trim();
                    JsonObject session = session(call.token);
                    if (route.access == Access.USER && num(session, "expires_at") <= now()) {
                        throw new ApiError(401, "EXPIRED_ACCESS_TOKEN");
                    }
                    call.me = get("users", num(session, "_user"));
                    if (bool(call.me, "blocked")) throw new ApiError(403, "USER_BLOCKED");
                }
                result = route.handler.handle(call);
            } catch (ApiError e) {
                JsonObject error = obj("name", e.internalCode, "statusCode", e.status, "internalCode", e.internalCode,
                        "violations", e.violations == null ? null : gson.toJsonTree(e.violations));
                result = new Reply(e.status, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                // Malformed input the handlers did not foresee (a non-numeric id, a wrong JSON type).
                JsonObject error = obj("name", e.toString(), "statusCode", 400, "internalCode", "INVALID_PARAM", "violations", null);
                result = new Reply(400, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (call != null) call.responseHeaders.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
            Reply reply;
            if (result == null) reply = new Reply(204, null, new byte[0]);
            else if (result instanceof Reply) reply = (Reply) result;
            else reply = new Reply(200, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
            if (reply.type != null) exchange.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.status == 204) {
                exchange.sendResponseHeaders(204, -1);
            } else {
                exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // handlers added for start

    // handlers added for data4

    // handlers added for login
    /**
     * Stand-in for the identity provider's sign-in page: it vouches for the UserName it is given and sends
     * the browser back to redirect_uri, with a one-time code (which sso() takes) and the id token (the
     * e-mail, as sso() reads it) in the fragment, as response_type "code id_token" asks; without a user,
     * with error=access_denied.
     */
    private Object ssoPage(Call c) {
        String redirect = c.q("redirect_uri");
        String email = c.q("UserName");
        if (redirect == null) throw new ApiError(400, "MISSING_QUERY_PARAM", Map.of("redirect_uri", "required"));
        String fragment = "error=access_denied";
        if (email != null && email.contains("@")) {
            String code = token();
            table("sso_codes").put(code, obj("email", email));
            // The id_token is the bare e-mail, not the signed JWT that an OpenID Connect provider
            // returns. No password is asked for, and neither client_id nor redirect_uri is checked
            // against a registered client.
            fragment = "code=" + java.net.URLEncoder.encode(code, StandardCharsets.UTF_8)
                    + "&id_token=" + java.net.URLEncoder.encode(email, StandardCharsets.UTF_8);
        }
        c.responseHeaders.put("Location", redirect + "#" + fragment);
        return new Reply(302, null, new byte[0]);
    }

    // handlers added for onboarding

    // handlers added for home

    // handlers added for messaging

    // handlers added for cards
    /** Whom a resource ("cards/12") was shared to ("users/3", "teams/4", "advices/5"), oldest first. */
    public synchronized List<String> sharedTo(String resource) {
        List<String> targets = new ArrayList<>();
        for (JsonObject share : all("shares", s -> resource.equals(str(s, "resource")))) targets.add(str(share, "target"));
        return targets;
    }

    // handlers added for images

    /** A shared file: its bytes, name and the comma-separated recipient ids of each kind. */
    private Object postFile(Call c) {
        Part file = c.file();
        Map<String, Part> parts = c.parts();
        JsonObject row = obj("filename", file.filename, "created_at", now(), "_owner", id(c.me));
        for (String ids : List.of("userIds", "teamIds", "adviceIds")) {
            Part part = parts.get(ids);
            row.addProperty(ids, part == null ? "" : part.text());
        }
        if (row.get("userIds").getAsString().isEmpty() && row.get("teamIds").getAsString().isEmpty()
                && row.get("adviceIds").getAsString().isEmpty()) {
            throw new ApiError(400, "MISSING_BODY_PARAM", Map.of("userIds", "required"));
        }
        JsonObject stored = insert("files", row);
        blobs.put("file:" + id(stored), file.data);
        return obj("id", id(stored), "filename", file.filename);
    }

    /** The file of the call's {id}, for its sender or one of the users it was sent to. */
    private JsonObject sharedFile(Call c) {
        JsonObject file = get("files", c.p("id"));
        boolean recipient = List.of(file.get("userIds").getAsString().split(",")).contains(String.valueOf(id(c.me)));
        if (num(file, "_owner") != id(c.me) && !recipient && file.get("teamIds").getAsString().isEmpty()
                && file.get("adviceIds").getAsString().isEmpty()) {
            throw notFound();
        }
        return file;
    }

    // handlers added for advice

    // handlers added for pagers

    // handlers added for search

    // handlers added for video
    /** The text of the last SMS the gateway queued for a number, or null. */
    public synchronized String smsTo(String number) {
        String found = null;
        for (JsonObject sms : table("sms").values()) {
            if (number.equals(str(sms, "to"))) found = str(sms, "message");
        }
        return found;
    }

    /** The Firebase token the app last registered for a user (api/v4/login/fcm), or null. */
    public synchronized String fcmToken(long userId) {
        return str(get("users", String.valueOf(userId)), "_fcm_token");
    }

}
