// Stand-in only (no such class in the Tencent IM SDK): the chat service's server, which holds each user's profile,
// groups, members and messages. Here that is the local backend (its /im-server/ routes) at the app's base URL, the
// setting guide.api.url; without it there is no server and the store holds only what is set up in this process.
package com.tencent.imsdk.v2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class V2TIMServer {
    static final int ERR_USER_SIG_INVALID = 70003;
    static final int ERR_NETWORK = 9520;

    static final class Refused extends Exception {
        final int code;

        Refused(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private V2TIMServer() {
    }

    static String url() {
        String base = System.getProperty("guide.api.url");
        return base == null || base.isEmpty() ? null : base.endsWith("/") ? base : base + "/";
    }

    /** What the server holds for the user: {profile, groups}. Call off the main thread, with url() set. */
    static JSONObject sync(String userID, String userSig) throws Refused {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url() + "im-server/v1/sync?userId="
                    + URLEncoder.encode(userID, "UTF-8") + "&userSig=" + URLEncoder.encode(userSig, "UTF-8")).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            JSONObject answer;
            try (InputStream in = c.getInputStream()) {
                answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            if (!"200".equals(answer.optString("code"))) throw new Refused(ERR_USER_SIG_INVALID, answer.optString("message"));
            return answer.getJSONObject("data");
        } catch (IOException | JSONException e) {
            throw new Refused(ERR_NETWORK, String.valueOf(e));
        }
    }

    /** Puts the fetched profile, members and the groups the store lacks, with their messages (read), into the store. */
    static void load(V2TIMManager im, JSONObject data) {
        synchronized (im.lock) {
            user(im, data.optJSONObject("profile"));
            JSONArray groups = data.optJSONArray("groups");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONObject g = groups.optJSONObject(i);
                String groupID = g.optString("groupID");
                if (im.groups.containsKey(groupID)) continue;
                List<String> members = new ArrayList<>();
                JSONArray m = g.optJSONArray("members");
                for (int j = 0; m != null && j < m.length(); j++) members.add(user(im, m.optJSONObject(j)));
                JSONArray messages = g.optJSONArray("messages");
                List<V2TIMMessage> thread = new ArrayList<>();
                for (int j = 0; messages != null && j < messages.length(); j++) {
                    JSONObject x = messages.optJSONObject(j);
                    V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(x.optString("text"));
                    msg.sender = x.optString("sender");
                    msg.groupID = groupID;
                    msg.msgID = msg.sender + "-" + (++im.clock);
                    msg.seq = j + 1;
                    msg.timestamp = x.optLong("timestamp");
                    msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                    thread.add(msg);
                }
                im.threads.put("group_" + groupID, thread);
                im.addGroup(groupID, g.optString("groupType"), g.optString("groupName"), members);
                JSONObject custom = g.optJSONObject("custom");
                if (custom == null) continue;
                for (java.util.Iterator<String> keys = custom.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    im.groups.get(groupID).info.getCustomInfo().put(key, custom.optString(key).getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static String user(V2TIMManager im, JSONObject u) {
        String id = u.optString("userID");
        im.users.put(id, new V2TIMUserFullInfo(id, u.optString("nickName", null), u.optString("faceUrl", null)));
        return id;
    }
}
