/*
 * Wraps the result of a reverse geocoding call as a Wire protobuf message under tags 1 to 7. It
 * holds a status code and info text, the nested ReGeocodePB breakdown, three repeated lists of
 * POIPB, RoadPB and RoadInterPB entries, and a formatted address. Lists enter through copyOf in
 * the copy constructor and through immutableCopyOf in fillTagValue. equals and hashCode cover all
 * seven fields in tag order, and the hash is cached after the first computation.
 */
package com.alipay.mobilegeocoding.rpc.geo.resp;

import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.Message.Label;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReGeocodeResponsePB extends Message {
   public static final Integer DEFAULT_STATUS = 0;
   public static final String DEFAULT_INFO = "";
   /**
    * The list defaults are the shared empty list from Collections.emptyList, which rejects any
    * attempt to add elements.
    */
   public static final List<POIPB> DEFAULT_POIS = Collections.emptyList();
   public static final List<RoadPB> DEFAULT_ROADS = Collections.emptyList();
   public static final List<RoadInterPB> DEFAULT_ROADINTERS = Collections.emptyList();
   public static final String DEFAULT_FORMATADDRESS = "";
   public static final int TAG_STATUS = 1;
   public static final int TAG_INFO = 2;
   public static final int TAG_REGEOCODE = 3;
   public static final int TAG_POIS = 4;
   public static final int TAG_ROADS = 5;
   public static final int TAG_ROADINTERS = 6;
   public static final int TAG_FORMATADDRESS = 7;
   @ProtoField(
      tag = 1,
      type = Datatype.INT32
   )
   public Integer status;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public String info;
   @ProtoField(
      tag = 3
   )
   public ReGeocodePB reGeocode;
   @ProtoField(
      tag = 4,
      label = Label.REPEATED
   )
   public List<POIPB> pois;
   @ProtoField(
      tag = 5,
      label = Label.REPEATED
   )
   public List<RoadPB> roads;
   @ProtoField(
      tag = 6,
      label = Label.REPEATED
   )
   public List<RoadInterPB> roadInters;
   @ProtoField(
      tag = 7,
      type = Datatype.STRING
   )
   public String formatAddress;

   public ReGeocodeResponsePB(ReGeocodeResponsePB pb) {
      super(pb);
      if (pb != null) {
         this.status = pb.status;
         this.info = pb.info;
         // This is a plain assignment, so both responses point at the same ReGeocodePB instance;
         // only the list fields pass through copyOf.
         this.reGeocode = pb.reGeocode;
         this.pois = copyOf(pb.pois);
         this.roads = copyOf(pb.roads);
         this.roadInters = copyOf(pb.roadInters);
         this.formatAddress = pb.formatAddress;
      }

   }

   public ReGeocodeResponsePB() {
   }

   public final ReGeocodeResponsePB fillTagValue(int tag, Object value) {
      switch(tag) {
      case TAG_STATUS:
         this.status = (Integer)value;
         break;
      case TAG_INFO:
         this.info = (String)value;
         break;
      case TAG_REGEOCODE:
         this.reGeocode = (ReGeocodePB)value;
         break;
      case TAG_POIS:
         // The raw List cast checks only that value is a List, not what it holds. A list with
         // elements of another type shows up only when an element is read as POIPB, RoadPB or
         // RoadInterPB.
         this.pois = immutableCopyOf((List)value);
         break;
      case TAG_ROADS:
         this.roads = immutableCopyOf((List)value);
         break;
      case TAG_ROADINTERS:
         this.roadInters = immutableCopyOf((List)value);
         break;
      case TAG_FORMATADDRESS:
         this.formatAddress = (String)value;
      }

      return this;
   }

   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ReGeocodeResponsePB)) {
         return false;
      } else {
         ReGeocodeResponsePB pb = (ReGeocodeResponsePB)other;
         return this.equals(this.status, pb.status) && this.equals(this.info, pb.info) && this.equals(this.reGeocode, pb.reGeocode) && this.equals(this.pois, pb.pois) && this.equals(this.roads, pb.roads) && this.equals(this.roadInters, pb.roadInters) && this.equals(this.formatAddress, pb.formatAddress);
      }
   }

   public final int hashCode() {
      int hashCode = this.hashCode;
      if (hashCode == 0) {
         int result = this.status != null ? this.status.hashCode() : 0;
         result *= 37;
         result += this.info != null ? this.info.hashCode() : 0;
         result *= 37;
         result += this.reGeocode != null ? this.reGeocode.hashCode() : 0;
         result *= 37;
         // A null list adds 1 rather than 0. This matches List.hashCode of an empty list, so a
         // null list and an empty one add the same amount. Example: an all-null response goes 0,
         // 0, 0, then 1, 38, 1407 for the three lists, and 52059 after formatAddress, so it is
         // cached rather than recomputed.
         result += this.pois != null ? this.pois.hashCode() : 1;
         result *= 37;
         result += this.roads != null ? this.roads.hashCode() : 1;
         result *= 37;
         result += this.roadInters != null ? this.roadInters.hashCode() : 1;
         result *= 37;
         result += this.formatAddress != null ? this.formatAddress.hashCode() : 0;
         hashCode = result;
         this.hashCode = result;
      }

      return hashCode;
   }
}
