// Stand-in for the backend's car endpoints (not served): brands and models, adding, changing and auditing a studio's car, seeded from seed.json "carInfo".
package com.drasavan.guide.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A car added or changed waits in audit state 1 (new) until its audit is submitted (2, in audit); it shows in the
 * studio's car list (MyRoutes) at once. A car in audit cannot be changed.
 */
final class CarRoutes {

    static final class Seed {
        List<JsonObject> brands = new ArrayList<>(); // {brandId, cnName, enName, initial, spell}, by initial
        List<JsonObject> models = new ArrayList<>(); // {carId, carBrandId, carModel, seatNum, guestNum, luggageNum, vehicleTypeId, vehicleTypeName}
        List<JsonObject> details = new ArrayList<>(); // CarBean of a seeded car of the list, by studioCarId
    }

    private static final Gson GSON = new Gson();
    private final Seed seed;
    private final List<MyRoutes.StudioCar> cars;
    private final MyRoutes.Caller caller;
    private final Map<String, JsonObject> details = new HashMap<>();
    private final Map<Integer, String> auditCar = new HashMap<>(); // audit id -> studioCarId
    private int nextCarNo = 101, nextAuditId = 5001;

    CarRoutes(JsonObject seedJson, List<MyRoutes.StudioCar> cars, MyRoutes.Caller caller) {
        this.seed = seedJson == null ? new Seed() : GSON.fromJson(seedJson, Seed.class);
        this.cars = cars;
        this.caller = caller;
        for (JsonObject d : seed.details) details.put(d.get("studioCarId").getAsString(), d);
    }

    void register(MyRoutes.Router r) {
        r.route("GET", "/dlgapp-api/basic/p/v1.0/car/brand/list", q -> seed.brands);
        r.route("GET", "/dlgapp-api/basic/p/v1.0/car/model/list", this::models);
        r.route("GET", "/provider-service/studio/car/g/v2.0/car/detail", this::detail);
        r.route("POST", "/provider-service/studio/car/g/v2.0/car/add", q -> save(q, null));
        r.route("POST", "/provider-service/studio/car/g/v2.0/car/update",
                q -> save(q, car(q, LocalBackend.Req.need(q.body("studioCarId"), "studioCarId"), q.body("studioId"))));
        r.route("POST", "/dlgapp-api/provider/audit/g/v1.0/submitAudit", this::submitAudit);
    }

    private Object models(LocalBackend.Req q) throws LocalBackend.Fail {
        int brandId = Integer.parseInt(LocalBackend.Req.need(q.param("brandId"), "brandId"));
        if (brand(brandId) == null) throw new LocalBackend.Fail(LocalBackend.NOT_FOUND, "品牌不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : seed.models) {
            if (m.get("carBrandId").getAsInt() == brandId) out.add(m);
        }
        return out;
    }

    private JsonObject brand(int brandId) {
        for (JsonObject b : seed.brands) {
            if (b.get("brandId").getAsInt() == brandId) return b;
        }
        return null;
    }

    /** A car of the caller's studio (the studio named must be the caller's). */
    private MyRoutes.StudioCar car(LocalBackend.Req q, String studioCarId, String studioId) throws LocalBackend.Fail {
        LocalBackend.Account a = caller.of(q);
        if (a.studioId == null || !a.studioId.equals(studioId)) throw new LocalBackend.Fail(LocalBackend.FORBIDDEN, "无权访问该工作室");
        for (MyRoutes.StudioCar c : cars) {
            if (c.studioCarId.equals(studioCarId) && c.studioId.equals(studioId)) return c;
        }
        throw new LocalBackend.Fail(LocalBackend.NOT_FOUND, "车辆不存在");
    }

    private Object detail(LocalBackend.Req q) throws LocalBackend.Fail {
        MyRoutes.StudioCar c = car(q, LocalBackend.Req.need(q.param("studioCarId"), "studioCarId"), q.param("studioId"));
        JsonObject d = details.containsKey(c.studioCarId) ? details.get(c.studioCarId).deepCopy() : new JsonObject();
        d.addProperty("studioCarId", c.studioCarId);
        d.addProperty("studioId", c.studioId);
        d.addProperty("carLicenceNo", c.carLicenceNo);
        return d;
    }

    /** Adds a car (old == null) or changes one not in audit; the model must be one of the brand's; a plate is required. */
    private Object save(LocalBackend.Req q, MyRoutes.StudioCar old) throws LocalBackend.Fail {
        LocalBackend.Account a = caller.of(q);
        String studioId = q.body("studioId");
        if (a.studioId == null || !a.studioId.equals(studioId) || !a.providerId.equals(q.body("providerId"))) {
            throw new LocalBackend.Fail(LocalBackend.FORBIDDEN, "无权访问该工作室");
        }
        if (old != null && old.auditStatus == 2) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "车辆审核中，不能修改");
        JsonObject brand = brand(q.json.has("carBrandId") ? q.json.get("carBrandId").getAsInt() : 0);
        JsonObject model = null;
        for (JsonObject m : seed.models) {
            if (brand != null && m.get("carBrandId").equals(brand.get("brandId"))
                    && q.json.has("carModelId") && m.get("carId").getAsInt() == q.json.get("carModelId").getAsInt()) model = m;
        }
        if (model == null) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "请选择车辆品牌及车型");
        String plate = LocalBackend.Req.need(q.body("carLicenceNo"), "carLicenceNo");
        MyRoutes.StudioCar c = old;
        if (c == null) {
            c = new MyRoutes.StudioCar();
            c.studioCarId = "SC" + nextCarNo++;
            c.studioId = studioId;
            cars.add(c);
        }
        c.carShowName = brand.get("cnName").getAsString() + " " + model.get("carModel").getAsString();
        c.carModel = model.get("seatNum").getAsInt() + "座";
        c.carLicenceNo = plate;
        c.auditStatus = 1;
        JsonObject d = q.json.deepCopy();
        d.addProperty("studioCarId", c.studioCarId);
        d.remove("auditRemark");
        details.put(c.studioCarId, d);
        int id = nextAuditId++;
        auditCar.put(id, c.studioCarId);
        JsonObject audit = new JsonObject();
        audit.addProperty("id", id);
        audit.addProperty("businessName", c.carShowName);
        audit.addProperty("businessType", 1);
        audit.addProperty("businessId", c.studioCarId);
        audit.addProperty("auditStatus", c.auditStatus);
        audit.addProperty("auditStatusName", "初始化");
        return audit;
    }

    /** Each car audit named (businessType 1) moves from new to in audit. */
    private Object submitAudit(LocalBackend.Req q) throws LocalBackend.Fail {
        JsonArray vos = q.json == null || !q.json.has("auditVos") ? new JsonArray() : q.json.getAsJsonArray("auditVos");
        if (vos.isEmpty()) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "缺少参数 auditVos");
        List<MyRoutes.StudioCar> named = new ArrayList<>();
        for (JsonElement e : vos) {
            String carId = auditCar.get(e.getAsJsonObject().get("id").getAsInt());
            if (carId == null) throw new LocalBackend.Fail(LocalBackend.NOT_FOUND, "审核项不存在");
            MyRoutes.StudioCar c = car(q, carId, q.body("studioId"));
            if (c.auditStatus != 1) throw new LocalBackend.Fail(LocalBackend.BAD_REQUEST, "该车辆已提交审核");
            named.add(c);
        }
        for (MyRoutes.StudioCar c : named) c.auditStatus = 2;
        return null;
    }
}
