/*
 * Describes a reverse geocoding request as a Wire protobuf message under tags 1 to 5: a workspace
 * id, an app id, a latitude and longitude pair, and an area level. Instances start empty and are
 * filled through fillTagValue, or are copied field by field from another request. Equality and
 * hashing cover all five fields in tag order, and the hash is cached once computed.
 */
package com.alipay.mobilegeocoding.rpc.geo.req;

import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.ProtoField;

public final class ReGeocodeRequestPB extends Message {
   public static final Double DEFAULT_LATITUDE = 0.0D;
   public static final Double DEFAULT_LONGITUDE;
   public static final Integer DEFAULT_AREALEVEL;
   public static final String DEFAULT_WORKSPACEID = "";
   public static final String DEFAULT_APPID = "";
   public static final int TAG_WORKSPACEID = 1;
   public static final int TAG_APPID = 2;
   public static final int TAG_LATITUDE = 3;
   public static final int TAG_LONGITUDE = 4;
   public static final int TAG_AREALEVEL = 5;
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public String workspaceId;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public String appId;
   @ProtoField(
      tag = 3,
      type = Datatype.DOUBLE
   )
   public Double latitude;
   @ProtoField(
      tag = 4,
      type = Datatype.DOUBLE
   )
   public Double longitude;
   @ProtoField(
      tag = 5,
      type = Datatype.INT32
   )
   public Integer areaLevel;

   /**
    * Copies every field reference from pb. A null pb gives an instance with all fields null, the
    * same as the no-argument constructor.
    */
   public ReGeocodeRequestPB(ReGeocodeRequestPB pb) {
      super(pb);
      if (pb != null) {
         this.workspaceId = pb.workspaceId;
         this.appId = pb.appId;
         this.latitude = pb.latitude;
         this.longitude = pb.longitude;
         this.areaLevel = pb.areaLevel;
      }

   }

   public ReGeocodeRequestPB() {
   }

   /**
    * A tag outside 1 to 5 is ignored. A null value passes the cast and clears the field, while a
    * value of another type throws ClassCastException.
    */
   public final ReGeocodeRequestPB fillTagValue(int tag, Object value) {
      switch(tag) {
      case TAG_WORKSPACEID:
         this.workspaceId = (String)value;
         break;
      case TAG_APPID:
         this.appId = (String)value;
         break;
      case TAG_LATITUDE:
         this.latitude = (Double)value;
         break;
      case TAG_LONGITUDE:
         this.longitude = (Double)value;
         break;
      case TAG_AREALEVEL:
         this.areaLevel = (Integer)value;
      }

      return this;
   }

   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ReGeocodeRequestPB)) {
         return false;
      } else {
         ReGeocodeRequestPB pb = (ReGeocodeRequestPB)other;
         return this.equals(this.workspaceId, pb.workspaceId) && this.equals(this.appId, pb.appId) && this.equals(this.latitude, pb.latitude) && this.equals(this.longitude, pb.longitude) && this.equals(this.areaLevel, pb.areaLevel);
      }
   }

   public final int hashCode() {
      int hashCode = this.hashCode;
      // Each step multiplies the running result by 37 before adding the next field's hash, so
      // field order matters, and int overflow simply wraps. Nothing here clears the cached value,
      // so later field writes leave the returned hash unchanged.
      if (hashCode == 0) {
         int result = this.workspaceId != null ? this.workspaceId.hashCode() : 0;
         result *= 37;
         result += this.appId != null ? this.appId.hashCode() : 0;
         result *= 37;
         result += this.latitude != null ? this.latitude.hashCode() : 0;
         result *= 37;
         result += this.longitude != null ? this.longitude.hashCode() : 0;
         result *= 37;
         result += this.areaLevel != null ? this.areaLevel.hashCode() : 0;
         hashCode = result;
         this.hashCode = result;
      }

      return hashCode;
   }

   static {
      // Static initializers run in source order, so DEFAULT_LATITUDE already holds 0.0 here. Both
      // coordinates therefore default to the same 0.0 Double instance.
      DEFAULT_LONGITUDE = DEFAULT_LATITUDE;
      DEFAULT_AREALEVEL = 0;
   }
}
