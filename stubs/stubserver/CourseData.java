// Stand-in for the app's course and login servers: the data they keep. The seed data is read from
// the JSON files of one folder (stubs/data); accounts, tokens and everything the app sends
// (questions, homework answers, video logs, saved tasks, signed agreements, feedback) are kept in memory for
// the run.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CourseData {

    /** How long a token issued at login stays valid. */
    public static final long TOKEN_LIFETIME = 2 * 60 * 60 * 1000L;

    final File dir;
    private final Map<String, JsonElement> files = new HashMap<>();
    private final Map<String, long[]> tokens = new HashMap<>(); // token -> {uid, expires at}
    private final Map<String, String> smsCodes = new HashMap<>(); // phone -> code
    private final SecureRandom random = new SecureRandom();

    final JsonArray videoLogs = new JsonArray();   // {uid, lesson_id, length, type, status, time}
    final JsonArray answers = new JsonArray();     // marked answers, AnswerDetail fields plus lesson_id, paragraph_id
    final JsonObject savedTasks = new JsonObject();  // "uid:task_id" -> time
    final JsonObject signatures = new JsonObject();  // "uid:aid" -> {name, idcard, address, phone, email, time}
    public final JsonArray feedback = new JsonArray();  // {content, user_name, user_id, level, log_size}

    public CourseData(File dir) {
        this.dir = dir;
    }

    /** The parsed content of dir/name.json, read once and then changed in memory only. */
    synchronized JsonElement file(String name) {
        JsonElement element = files.get(name);
        if (element == null) {
            try (Reader reader = new InputStreamReader(
                    Files.newInputStream(new File(dir, name + ".json").toPath()), StandardCharsets.UTF_8)) {
                element = JsonParser.parseReader(reader);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + name + ".json in " + dir, e);
            }
            if (name.equals("liveclasses")) {
                // A session with start_in_minutes runs at that offset from now (-30: on air).
                for (JsonElement item : element.getAsJsonArray()) {
                    JsonObject live = item.getAsJsonObject();
                    if (live.has("start_in_minutes")) {
                        long start = System.currentTimeMillis() + live.get("start_in_minutes").getAsLong() * 60000;
                        live.addProperty("start_time", start);
                        live.addProperty("end_time", start + live.get("duration_minutes").getAsLong() * 60000);
                    }
                }
            }
            files.put(name, element);
        }
        return element;
    }

    JsonArray array(String name) {
        return file(name).getAsJsonArray();
    }

    JsonArray array(String name, String member) {
        return file(name).getAsJsonObject().getAsJsonArray(member);
    }

    static JsonObject find(JsonArray items, String key, long value) {
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(key) && object.get(key).getAsLong() == value) {
                return object;
            }
        }
        return null;
    }

    static boolean contains(JsonArray values, long value) {
        if (values != null) {
            for (JsonElement element : values) {
                if (element.getAsLong() == value) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- accounts and tokens

    synchronized JsonObject userByPhone(String account) {
        for (JsonElement item : array("users")) {
            JsonObject user = item.getAsJsonObject();
            if (user.get("phone").getAsString().equals(account) || user.get("uName").getAsString().equals(account)) {
                return user;
            }
        }
        return null;
    }

    synchronized JsonObject userById(long uid) {
        return find(array("users"), "uid", uid);
    }

    /** The user a token was issued to, or null when the token is unknown or has expired. */
    synchronized JsonObject userByToken(String token) {
        long[] entry = token == null ? null : tokens.get(token);
        if (entry == null || entry[1] <= System.currentTimeMillis()) {
            return null;
        }
        return userById(entry[0]);
    }

    synchronized String issueToken(JsonObject user) {
        String token = hex(20);
        long expires = System.currentTimeMillis() + TOKEN_LIFETIME;
        tokens.put(token, new long[]{user.get("uid").getAsLong(), expires});
        user.addProperty("tokenETime", expires / 1000);
        return token;
    }

    /** Announces one more release to the upgrade check (fields as in releases.json). */
    public synchronized void addRelease(JsonObject release) {
        array("releases").add(release);
    }

    /** Plans one more 云私塾 task (fields as in tasks.json's "tasks"). */
    public synchronized void addTask(JsonObject task) {
        array("tasks", "tasks").add(task);
    }

    /** Moves a 云私塾 task's time (epoch ms). */
    public synchronized void setTaskTime(long taskId, long startTime, long endTime) {
        find(array("tasks", "tasks"), "id", taskId).addProperty("start_time", startTime);
        find(array("tasks", "tasks"), "id", taskId).addProperty("end_time", endTime);
    }

    /** The tutor writes one more feedback (fields as in tasks.json's "feedback"). */
    public synchronized void addFeedback(JsonObject feedback) {
        array("tasks", "feedback").add(feedback);
    }

    /** Ends every token issued to the user with this mobile number; the next request with one gets 40042. */
    public synchronized void expireTokens(String phone) {
        long uid = userByPhone(phone).get("uid").getAsLong();
        for (long[] entry : tokens.values()) {
            if (entry[0] == uid) {
                entry[1] = 0;
            }
        }
    }

    /** Moves the end of a course's study period (epoch ms); the course lists report it from then on. */
    public synchronized void setCourseEnd(long courseId, long endTime) {
        find(array("courses"), "course_id", courseId).addProperty("end_time", endTime);
    }

    /** A new verification code for phone; the stand-in sends no SMS, the code is printed. */
    synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("stub server: SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The video logs the app has sent so far, oldest first (a copy). */
    public synchronized JsonArray videoLogs() {
        return videoLogs.deepCopy();
    }

    synchronized boolean takeSmsCode(String phone, String code) {
        if (code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    synchronized JsonObject addUser(String phone, String sha1Pwd) {
        long uid = 0;
        for (JsonElement item : array("users")) {
            uid = Math.max(uid, item.getAsJsonObject().get("uid").getAsLong());
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid + 1);
        user.addProperty("phone", phone);
        user.addProperty("sha1Pwd", sha1Pwd);
        user.addProperty("uName", "u" + phone);
        user.addProperty("nickName", "");
        user.addProperty("userRole", 1);
        user.addProperty("sex", 0);
        array("users").add(user);
        return user;
    }

    String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return toHex(value);
    }

    public static String sha1(String text) {
        try {
            return toHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] value) {
        StringBuilder sb = new StringBuilder();
        for (byte b : value) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ---- what the app sends

    synchronized void saveVideoLog(long uid, long lessonId, long length, int type, int status) {
        JsonObject log = new JsonObject();
        log.addProperty("uid", uid);
        log.addProperty("lesson_id", lessonId);
        log.addProperty("length", length);
        log.addProperty("type", type);
        log.addProperty("status", status);
        log.addProperty("time", System.currentTimeMillis());
        videoLogs.add(log);
    }

    /**
     * Marks one answer against the key of its topic and keeps it. Choice topics (types 0 to 3)
     * compare option letters, fill-in topics (4) compare each blank with answer_text split on '|';
     * other topics are left to a teacher and count as not all right with no score.
     */
    synchronized JsonObject mark(long uid, JsonObject answer, long lessonId, long paragraphId) {
        long questionId = answer.get("question_id").getAsLong();
        long topicId = answer.get("topic_id").getAsLong();
        JsonObject question = find(array("homework"), "id", questionId);
        JsonObject topic = question == null ? null : find(question.getAsJsonArray("topic_list"), "id", topicId);
        if (topic == null) {
            throw new CourseServer.ApiError(40401, "no topic " + topicId + " in question " + questionId);
        }
        JsonArray given = answer.has("answer") && answer.get("answer").isJsonArray()
                ? answer.getAsJsonArray("answer") : new JsonArray();
        int type = topic.get("qtype").getAsInt();
        int right;
        if (type <= 3) {
            String key = topic.get("answer_option").getAsString().replace(",", "");
            StringBuilder chosen = new StringBuilder();
            boolean extra = false;
            for (JsonElement e : given) {
                chosen.append(e.getAsString());
                extra |= key.indexOf(e.getAsString()) < 0;
            }
            right = extra || given.size() == 0 ? 0 : chosen.length() == key.length() ? 2 : 1;
        } else if (type == 4) {
            String[] keys = topic.get("answer_text").getAsString().split("\\|");
            int hits = 0;
            for (int i = 0; i < keys.length && i < given.size(); i++) {
                hits += keys[i].trim().equalsIgnoreCase(given.get(i).getAsString().trim()) ? 1 : 0;
            }
            right = hits == keys.length ? 2 : hits > 0 ? 1 : 0;
        } else {
            right = 1;
        }
        double full = topic.get("score").getAsDouble();
        JsonObject detail = new JsonObject();
        detail.addProperty("id", answers.size() + 1);
        detail.addProperty("sum_id", questionId);
        detail.addProperty("uid", uid);
        detail.addProperty("question_id", questionId);
        detail.addProperty("topic_id", topicId);
        detail.add("answer", given);
        detail.addProperty("is_right", right);
        detail.addProperty("score", type > 4 ? 0 : right == 2 ? full : right == 1 ? full / 2 : 0);
        detail.addProperty("lesson_id", lessonId != 0 ? lessonId : question.get("lesson_id").getAsLong());
        detail.addProperty("paragraph_id", paragraphId != 0 ? paragraphId : question.get("paragraph_id").getAsLong());
        detail.addProperty("time", System.currentTimeMillis());
        answers.add(detail);
        return detail;
    }

    /** The user's wrong topics: those whose last marked answer was not all right. */
    synchronized Map<String, JsonObject> wrongAnswers(long uid) {
        Map<String, JsonObject> last = new HashMap<>();
        for (JsonElement item : answers) {
            JsonObject a = item.getAsJsonObject();
            if (a.get("uid").getAsLong() == uid) {
                last.put(a.get("question_id").getAsString() + ":" + a.get("topic_id").getAsString(), a);
            }
        }
        for (Iterator<JsonObject> it = last.values().iterator(); it.hasNext(); ) {
            if (it.next().get("is_right").getAsInt() == 2) {
                it.remove();
            }
        }
        return last;
    }
}
