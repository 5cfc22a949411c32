// Stand-in for the backend's video endpoints (not served): VOD upload auth and the upload itself (the VOD upload client stand-in posts here), play auth, the guide's published content, its places and tags; seeded from seed.json "video".
package com.drasavan.guide.backend;

import com.drasavan.guide.backend.LocalBackend.Account;
import com.drasavan.guide.backend.LocalBackend.Fail;
import com.drasavan.guide.backend.LocalBackend.Req;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A video is created by an upload auth, filled part by part under that auth (it expires: AUTH_EXPIRED, then a
 * refreshed auth goes on) and played once complete. A published content names an uploaded video of its guide and a
 * place (a known poiId or a new one); it awaits review. A new upload gets no cover (not processed here): its
 * content lists with a zero-sized cover, which the app treats as still processing.
 */
final class VideoRoutes {

    static final String VOD = "/vod";
    static final String AUTH_EXPIRED = "10050";
    private static final long UPLOAD_AUTH_MS = 30 * 60 * 1000, PLAY_AUTH_MS = 60 * 60 * 1000;
    private static final Gson GSON = new Gson();

    static final class Video {
        String videoId, providerId, fileName, uploadAuth, cover; // cover: a stored file's key, once processed
        long authExpires;
        int duration, coverWidth, coverHeight, nextPart = 1;
        boolean uploaded;
        transient ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    /** A published content, as the app reads it (PublishContentBean), with its guide and tag ids. */
    static final class Content {
        String experienceID, providerId, title, videoId, poiId, poiName, providerAvatar, providerName,
                experienceDescription, experienceTagString, videoCoverImageUrl, uploadTime, experienceAuditRemark, tags;
        double poiLocationLatitude, poiLocationLongitude;
        int videoCoverImageWidth, videoCoverImageHeight;
    }

    static final class Poi {
        String poiId, poiName, poiAddress;
        double lat, lng;
    }

    static final class Seed {
        List<Video> videos = new ArrayList<>();
        List<Content> contents = new ArrayList<>();
        List<Poi> pois = new ArrayList<>();
        List<JsonObject> tags = new ArrayList<>(); // ContentTag groups: gorupCode, gorupName, taglibList
    }

    private final LocalBackend b;
    private final Seed seed;
    private final Map<String, Video> videos = new HashMap<>();
    private int nextId = 5001;
    boolean expireNext; // LocalBackend.expireNextUploadAuth

    VideoRoutes(LocalBackend b, JsonObject seedJson) {
        this.b = b;
        this.seed = seedJson == null ? new Seed() : GSON.fromJson(seedJson, Seed.class);
        for (Video v : seed.videos) {
            v.data = new ByteArrayOutputStream();
            videos.put(v.videoId, v);
            if (v.cover != null) b.store(v.cover, LocalBackend.resource("/backend/" + v.cover)); // a seeded cover is a stored file
        }
    }

    void register() {
        b.route("GET", "/dlgapp-api/video/v1/videoUploadAuth", this::uploadAuth);
        b.route("GET", "/dlgapp-api/video/v1/refreshVideoUploadAuth", this::refreshUploadAuth);
        b.route("POST", VOD + "/part", this::part);
        b.route("POST", VOD + "/complete", this::complete);
        b.route("GET", "/static-service/vod/p/v1/videoPlayAuth", this::playAuth);
        b.route("GET", "/experience-api/exp/gapp/g/v1.0/queryExpListByUserId", this::contents);
        b.route("POST", "/experience-api/exp/gapp/g/v1.0/addExp", r -> publish(r, false));
        b.route("POST", "/experience-api/exp/gapp/g/v1.0/updateExp", r -> publish(r, true));
        b.route("POST", "/experience-api/exp/gapp/g/v1.0/delExp", this::delete);
        b.route("GET", "/dlgapp-api/poi/v1.0/experience/tag", r -> {
            b.own(r, r.param("providerId"));
            return seed.tags;
        });
        b.route("GET", "/dlgapp-api/poi/g/v1.0/search", this::searchPlaces);
        b.route("GET", "/dlgapp-api/poi/g/v1.0/nearby", this::nearbyPlaces);
    }

    private Object uploadAuth(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        Video v = new Video();
        v.videoId = "V" + nextId++;
        v.providerId = a.providerId;
        v.fileName = Req.need(r.param("fileName"), "fileName");
        videos.put(v.videoId, v);
        return grant(v);
    }

    private Object refreshUploadAuth(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        Video v = videos.get(Req.need(r.param("videoId"), "videoId"));
        if (v == null || !v.providerId.equals(a.providerId)) throw new Fail(LocalBackend.NOT_FOUND, "视频不存在");
        return grant(v);
    }

    /** A new upload auth for the video; the address tells the upload client where its parts go. */
    private JsonObject grant(Video v) {
        v.uploadAuth = UUID.randomUUID().toString().replace("-", "");
        v.authExpires = expireNext ? 0 : System.currentTimeMillis() + UPLOAD_AUTH_MS;
        expireNext = false;
        JsonObject address = new JsonObject();
        address.addProperty("Endpoint", b.url() + VOD.substring(1));
        address.addProperty("Bucket", "local");
        address.addProperty("FileName", v.videoId + "/" + v.fileName);
        JsonObject o = new JsonObject();
        o.addProperty("videoId", v.videoId);
        o.addProperty("uploadAuth", v.uploadAuth);
        o.addProperty("uploadAddress", address.toString());
        o.addProperty("region", "local");
        o.addProperty("userId", v.providerId);
        return o;
    }

    /** The video an upload step names by its object key, under its current, unexpired auth. */
    private Video uploading(Req r) throws Fail {
        String object = Req.need(r.param("object"), "object");
        Video v = videos.get(object.substring(0, Math.max(0, object.indexOf('/'))));
        if (v == null || v.uploadAuth == null || !v.uploadAuth.equals(r.param("uploadAuth"))) throw new Fail(LocalBackend.FORBIDDEN, "上传凭证无效");
        if (System.currentTimeMillis() > v.authExpires) throw new Fail(AUTH_EXPIRED, "上传凭证已过期");
        if (v.uploaded) throw new Fail(LocalBackend.BAD_REQUEST, "视频已上传完成");
        return v;
    }

    private Object part(Req r) throws Fail {
        Video v = uploading(r);
        int part = Integer.parseInt(Req.need(r.param("partNumber"), "partNumber"));
        byte[] data = r.files.get("file");
        if (data == null || data.length == 0) throw new Fail(LocalBackend.BAD_REQUEST, "缺少分片");
        if (part == v.nextPart - 1) return null; // sent again: already stored
        if (part != v.nextPart) throw new Fail(LocalBackend.BAD_REQUEST, "分片顺序有误");
        v.data.write(data, 0, data.length);
        v.nextPart++;
        return null;
    }

    private Object complete(Req r) throws Fail {
        Video v = uploading(r);
        if (v.data.size() == 0) throw new Fail(LocalBackend.BAD_REQUEST, "视频内容为空");
        v.uploaded = true;
        JsonObject o = new JsonObject();
        o.addProperty("videoId", v.videoId);
        o.addProperty("size", v.data.size());
        return o;
    }

    /** A play auth for a complete video: base64 JSON of vid, expireTime and duration, which the player reads. */
    private Object playAuth(Req r) throws Fail {
        Video v = videos.get(Req.need(r.param("videoId"), "videoId"));
        if (v == null || !v.uploaded) throw new Fail(LocalBackend.NOT_FOUND, "视频不存在");
        JsonObject auth = new JsonObject();
        auth.addProperty("vid", v.videoId);
        auth.addProperty("expireTime", System.currentTimeMillis() + PLAY_AUTH_MS);
        auth.addProperty("duration", v.duration);
        JsonObject o = new JsonObject();
        o.addProperty("videoId", v.videoId);
        o.addProperty("playAuth", Base64.getEncoder().encodeToString(auth.toString().getBytes(StandardCharsets.UTF_8)));
        o.addProperty("coverURL", coverUrl(v));
        return o;
    }

    private String coverUrl(Video v) {
        return v == null || v.cover == null ? null : b.url() + LocalBackend.OSS_PATH.substring(1) + "/" + v.cover;
    }

    /** The guide's contents, with the cover of their video (none while it is processed), newest first, a page of limit from offset. */
    private Object contents(Req r) throws Fail {
        Account a = b.own(r, r.param("providerId"));
        List<Content> mine = new ArrayList<>();
        for (Content c : seed.contents) {
            if (!c.providerId.equals(a.providerId)) continue;
            Video v = videos.get(c.videoId);
            c.videoCoverImageUrl = coverUrl(v);
            c.videoCoverImageWidth = v == null ? 0 : v.coverWidth;
            c.videoCoverImageHeight = v == null ? 0 : v.coverHeight;
            mine.add(0, c);
        }
        int offset = Integer.parseInt(Req.need(r.param("offset"), "offset"));
        int limit = Integer.parseInt(Req.need(r.param("limit"), "limit"));
        JsonObject o = new JsonObject();
        o.addProperty("total", mine.size());
        o.add("list", GSON.toJsonTree(mine.subList(Math.min(offset, mine.size()), Math.min(mine.size(), offset + limit))));
        return o;
    }

    private Content owned(Account a, String experienceID) throws Fail {
        for (Content c : seed.contents) {
            if (c.experienceID.equals(experienceID) && c.providerId.equals(a.providerId)) return c;
        }
        throw new Fail(LocalBackend.NOT_FOUND, "内容不存在");
    }

    /** A new content, or an edit of the guide's own: an uploaded video of the guide's, a description and a place. */
    private Object publish(Req r, boolean update) throws Fail {
        Account a = b.user(r);
        Content c = update ? owned(a, Req.need(r.body("experienceID"), "experienceID")) : new Content();
        Video v = videos.get(Req.need(r.body("videoId"), "videoId"));
        if (v == null || !v.providerId.equals(a.providerId) || !v.uploaded) throw new Fail(LocalBackend.BAD_REQUEST, "请上传视频");
        String description = Req.need(r.body("description"), "description");
        Poi poi = place(r);
        c.title = r.body("title");
        c.experienceDescription = description;
        c.tags = r.body("tags");
        c.videoId = v.videoId;
        c.poiId = poi.poiId;
        c.poiName = poi.poiName;
        c.poiLocationLatitude = poi.lat;
        c.poiLocationLongitude = poi.lng;
        c.experienceTagString = "审核中";
        c.experienceAuditRemark = null;
        c.uploadTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        if (!update) {
            c.experienceID = "E" + nextId++;
            c.providerId = a.providerId;
            c.providerName = a.providerName;
            c.providerAvatar = a.providerAvatar;
            seed.contents.add(c);
        }
        return null;
    }

    /** The place a content names: a known poiId, or a new one from poiAddParam (name, address, "lat,lng"). */
    private Poi place(Req r) throws Fail {
        String poiId = r.body("poiId");
        if (poiId != null) {
            for (Poi p : seed.pois) {
                if (p.poiId.equals(poiId)) return p;
            }
            throw new Fail(LocalBackend.BAD_REQUEST, "所在位置不存在");
        }
        JsonObject add = r.json != null && r.json.has("poiAddParam") && r.json.get("poiAddParam").isJsonObject()
                ? r.json.getAsJsonObject("poiAddParam") : null;
        if (add == null || !add.has("poiName")) throw new Fail(LocalBackend.BAD_REQUEST, "请选择所在位置");
        Poi p = new Poi();
        p.poiId = "POI" + nextId++;
        p.poiName = add.get("poiName").getAsString();
        p.poiAddress = add.has("poiAddress") ? add.get("poiAddress").getAsString() : null;
        String[] at = add.has("locationStr") ? add.get("locationStr").getAsString().split(",") : new String[0];
        try {
            p.lat = at.length == 2 ? Double.parseDouble(at[0]) : 0;
            p.lng = at.length == 2 ? Double.parseDouble(at[1]) : 0;
        } catch (NumberFormatException e) {
            throw new Fail(LocalBackend.BAD_REQUEST, "位置坐标有误");
        }
        seed.pois.add(p);
        return p;
    }

    /** Places whose name or address holds the keyword, a page of limit from offset (PoiListBean). */
    private Object searchPlaces(Req r) throws Fail {
        b.user(r);
        String keyword = Req.need(r.param("keyword"), "keyword");
        List<Poi> found = new ArrayList<>();
        for (Poi p : seed.pois) {
            if (p.poiName.contains(keyword) || (p.poiAddress != null && p.poiAddress.contains(keyword))) found.add(p);
        }
        return page(found, r);
    }

    /** Places nearest to location ("lat,lng") first. */
    private Object nearbyPlaces(Req r) throws Fail {
        b.user(r);
        String[] at = Req.need(r.param("location"), "location").split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(at[0]);
            lng = Double.parseDouble(at[1]);
        } catch (RuntimeException e) {
            throw new Fail(LocalBackend.BAD_REQUEST, "位置坐标有误");
        }
        List<Poi> near = new ArrayList<>(seed.pois);
        near.sort(Comparator.comparingDouble(p -> Math.hypot(p.lat - lat, p.lng - lng)));
        return page(near, r);
    }

    private static JsonObject page(List<Poi> pois, Req r) throws Fail {
        int offset = Integer.parseInt(Req.need(r.param("offset"), "offset"));
        int limit = Integer.parseInt(Req.need(r.param("limit"), "limit"));
        JsonArray list = new JsonArray();
        for (Poi p : pois.subList(Math.min(offset, pois.size()), Math.min(pois.size(), offset + limit))) {
            JsonObject o = new JsonObject();
            o.addProperty("poiId", p.poiId);
            o.addProperty("name", p.poiName);
            o.addProperty("address", p.poiAddress);
            o.addProperty("locationStr", p.lat + "," + p.lng);
            o.addProperty("lat", p.lat);
            o.addProperty("lng", p.lng);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("size", list.size());
        o.addProperty("total", pois.size());
        o.add("list", list);
        return o;
    }

    private Object delete(Req r) throws Fail {
        Account a = b.user(r);
        seed.contents.remove(owned(a, Req.need(r.body("experienceID"), "experienceID")));
        return null;
    }
}
