/*
 * Holds the administrative breakdown of a location as a Wire protobuf message. It has five levels
 * (country, province, city, county and town), each with a name, an adcode and a simple name under
 * consecutive tags 1 to 15, followed by two Boolean flags under tags 16 and 17.
 * ReGeocodeResponsePB carries it as its reGeocode field. Instances are filled one tag at a time or
 * copied from another one. equals and hashCode walk the seventeen fields in tag order, and the
 * hash is cached after the first computation.
 */
package com.alipay.mobilegeocoding.rpc.geo.resp;

import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.ProtoField;

public final class ReGeocodePB extends Message {
   public static final String DEFAULT_COUNTRY = "";
   public static final String DEFAULT_COUNTRYADCODE = "";
   public static final String DEFAULT_COUNTRYSIMPLENAME = "";
   public static final String DEFAULT_PROVINCE = "";
   public static final String DEFAULT_PROVINCEADCODE = "";
   public static final String DEFAULT_PROVINCESIMPLENAME = "";
   public static final String DEFAULT_CITY = "";
   public static final String DEFAULT_CITYADCODE = "";
   public static final String DEFAULT_CITYSIMPLENAME = "";
   public static final String DEFAULT_COUNTY = "";
   public static final String DEFAULT_COUNTYADCODE = "";
   public static final String DEFAULT_COUNTYSIMPLENAME = "";
   public static final String DEFAULT_TOWN = "";
   public static final String DEFAULT_TOWNADCODE = "";
   public static final String DEFAULT_TOWNSIMPLENAME = "";
   /**
    * These two defaults are assigned in the static block at the end, both TRUE, unlike the
    * empty-string defaults of the text fields.
    */
   public static final Boolean DEFAULT_CHINESEMAINLAND;
   public static final Boolean DEFAULT_CHINA;
   public static final int TAG_COUNTRY = 1;
   public static final int TAG_COUNTRYADCODE = 2;
   public static final int TAG_COUNTRYSIMPLENAME = 3;
   public static final int TAG_PROVINCE = 4;
   public static final int TAG_PROVINCEADCODE = 5;
   public static final int TAG_PROVINCESIMPLENAME = 6;
   public static final int TAG_CITY = 7;
   public static final int TAG_CITYADCODE = 8;
   public static final int TAG_CITYSIMPLENAME = 9;
   public static final int TAG_COUNTY = 10;
   public static final int TAG_COUNTYADCODE = 11;
   public static final int TAG_COUNTYSIMPLENAME = 12;
   public static final int TAG_TOWN = 13;
   public static final int TAG_TOWNADCODE = 14;
   public static final int TAG_TOWNSIMPLENAME = 15;
   public static final int TAG_CHINESEMAINLAND = 16;
   public static final int TAG_CHINA = 17;
   @ProtoField(
      tag = 1,
      type = Datatype.STRING
   )
   public String country;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public String countryAdcode;
   @ProtoField(
      tag = 3,
      type = Datatype.STRING
   )
   public String countrySimpleName;
   @ProtoField(
      tag = 4,
      type = Datatype.STRING
   )
   public String province;
   @ProtoField(
      tag = 5,
      type = Datatype.STRING
   )
   public String provinceAdcode;
   @ProtoField(
      tag = 6,
      type = Datatype.STRING
   )
   public String provinceSimpleName;
   @ProtoField(
      tag = 7,
      type = Datatype.STRING
   )
   public String city;
   @ProtoField(
      tag = 8,
      type = Datatype.STRING
   )
   public String cityAdcode;
   @ProtoField(
      tag = 9,
      type = Datatype.STRING
   )
   public String citySimpleName;
   @ProtoField(
      tag = 10,
      type = Datatype.STRING
   )
   public String county;
   @ProtoField(
      tag = 11,
      type = Datatype.STRING
   )
   public String countyAdcode;
   @ProtoField(
      tag = 12,
      type = Datatype.STRING
   )
   public String countySimpleName;
   @ProtoField(
      tag = 13,
      type = Datatype.STRING
   )
   public String town;
   @ProtoField(
      tag = 14,
      type = Datatype.STRING
   )
   public String townAdcode;
   @ProtoField(
      tag = 15,
      type = Datatype.STRING
   )
   public String townSimpleName;
   @ProtoField(
      tag = 16,
      type = Datatype.BOOL
   )
   public Boolean chineseMainLand;
   @ProtoField(
      tag = 17,
      type = Datatype.BOOL
   )
   public Boolean china;

   /**
    * Copies all seventeen field references from pb. The fields are only ever reassigned, never
    * changed in place, so a later write to one instance does not show in the other. A null pb
    * leaves every field null.
    */
   public ReGeocodePB(ReGeocodePB pb) {
      super(pb);
      if (pb != null) {
         this.country = pb.country;
         this.countryAdcode = pb.countryAdcode;
         this.countrySimpleName = pb.countrySimpleName;
         this.province = pb.province;
         this.provinceAdcode = pb.provinceAdcode;
         this.provinceSimpleName = pb.provinceSimpleName;
         this.city = pb.city;
         this.cityAdcode = pb.cityAdcode;
         this.citySimpleName = pb.citySimpleName;
         this.county = pb.county;
         this.countyAdcode = pb.countyAdcode;
         this.countySimpleName = pb.countySimpleName;
         this.town = pb.town;
         this.townAdcode = pb.townAdcode;
         this.townSimpleName = pb.townSimpleName;
         this.chineseMainLand = pb.chineseMainLand;
         this.china = pb.china;
      }

   }

   public ReGeocodePB() {
   }

   /**
    * Sets at most one field and returns this, so calls chain. Tags outside 1 to 17 match no case
    * and leave the message unchanged. Tags 1 to 15 cast value to String and tags 16 and 17 cast it
    * to Boolean, so a value of another type throws ClassCastException, while null is accepted and
    * clears the field.
    */
   public final ReGeocodePB fillTagValue(int tag, Object value) {
      switch(tag) {
      case TAG_COUNTRY:
         this.country = (String)value;
         break;
      case TAG_COUNTRYADCODE:
         this.countryAdcode = (String)value;
         break;
      case TAG_COUNTRYSIMPLENAME:
         this.countrySimpleName = (String)value;
         break;
      case TAG_PROVINCE:
         this.province = (String)value;
         break;
      case TAG_PROVINCEADCODE:
         this.provinceAdcode = (String)value;
         break;
      case TAG_PROVINCESIMPLENAME:
         this.provinceSimpleName = (String)value;
         break;
      case TAG_CITY:
         this.city = (String)value;
         break;
      case TAG_CITYADCODE:
         this.cityAdcode = (String)value;
         break;
      case TAG_CITYSIMPLENAME:
         this.citySimpleName = (String)value;
         break;
      case TAG_COUNTY:
         this.county = (String)value;
         break;
      case TAG_COUNTYADCODE:
         this.countyAdcode = (String)value;
         break;
      case TAG_COUNTYSIMPLENAME:
         this.countySimpleName = (String)value;
         break;
      case TAG_TOWN:
         this.town = (String)value;
         break;
      case TAG_TOWNADCODE:
         this.townAdcode = (String)value;
         break;
      case TAG_TOWNSIMPLENAME:
         this.townSimpleName = (String)value;
         break;
      case TAG_CHINESEMAINLAND:
         this.chineseMainLand = (Boolean)value;
         break;
      // The last case needs no break because the switch ends here; a case added after it would
      // need one.
      case TAG_CHINA:
         this.china = (Boolean)value;
      }

      return this;
   }

   /**
    * Two messages are equal only when all seventeen fields match pair by pair through the
    * inherited two-argument helper. The && chain stops at the first mismatching field, and since
    * the class is final, no subclass can take part.
    */
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ReGeocodePB)) {
         return false;
      } else {
         ReGeocodePB pb = (ReGeocodePB)other;
         return this.equals(this.country, pb.country) && this.equals(this.countryAdcode, pb.countryAdcode) && this.equals(this.countrySimpleName, pb.countrySimpleName) && this.equals(this.province, pb.province) && this.equals(this.provinceAdcode, pb.provinceAdcode) && this.equals(this.provinceSimpleName, pb.provinceSimpleName) && this.equals(this.city, pb.city) && this.equals(this.cityAdcode, pb.cityAdcode) && this.equals(this.citySimpleName, pb.citySimpleName) && this.equals(this.county, pb.county) && this.equals(this.countyAdcode, pb.countyAdcode) && this.equals(this.countySimpleName, pb.countySimpleName) && this.equals(this.town, pb.town) && this.equals(this.townAdcode, pb.townAdcode) && this.equals(this.townSimpleName, pb.townSimpleName) && this.equals(this.chineseMainLand, pb.chineseMainLand) && this.equals(this.china, pb.china);
      }
   }

   public final int hashCode() {
      int hashCode = this.hashCode;
      // A stored value of 0 means the hash has not been computed yet. A message whose fields are
      // all null really does hash to 0, so it is recomputed on every call.
      if (hashCode == 0) {
         // Each field's hash is added after the running total is multiplied by 37, so the first
         // field ends up weighted by 37 to the sixteenth power, and int overflow wraps. Example
         // with only town set to "" (hash 0) and china set to TRUE (hash 1231): every step before
         // the last adds 0, so the result is 1231.
         int result = this.country != null ? this.country.hashCode() : 0;
         result *= 37;
         result += this.countryAdcode != null ? this.countryAdcode.hashCode() : 0;
         result *= 37;
         result += this.countrySimpleName != null ? this.countrySimpleName.hashCode() : 0;
         result *= 37;
         result += this.province != null ? this.province.hashCode() : 0;
         result *= 37;
         result += this.provinceAdcode != null ? this.provinceAdcode.hashCode() : 0;
         result *= 37;
         result += this.provinceSimpleName != null ? this.provinceSimpleName.hashCode() : 0;
         result *= 37;
         result += this.city != null ? this.city.hashCode() : 0;
         result *= 37;
         result += this.cityAdcode != null ? this.cityAdcode.hashCode() : 0;
         result *= 37;
         result += this.citySimpleName != null ? this.citySimpleName.hashCode() : 0;
         result *= 37;
         result += this.county != null ? this.county.hashCode() : 0;
         result *= 37;
         result += this.countyAdcode != null ? this.countyAdcode.hashCode() : 0;
         result *= 37;
         result += this.countySimpleName != null ? this.countySimpleName.hashCode() : 0;
         result *= 37;
         result += this.town != null ? this.town.hashCode() : 0;
         result *= 37;
         result += this.townAdcode != null ? this.townAdcode.hashCode() : 0;
         result *= 37;
         result += this.townSimpleName != null ? this.townSimpleName.hashCode() : 0;
         result *= 37;
         result += this.chineseMainLand != null ? this.chineseMainLand.hashCode() : 0;
         result *= 37;
         result += this.china != null ? this.china.hashCode() : 0;
         hashCode = result;
         // Stores the hash in the field inherited from Message. Neither fillTagValue nor direct
         // writes to the public fields reset it, so set all fields before the first hashCode call.
         this.hashCode = result;
      }

      return hashCode;
   }

   static {
      DEFAULT_CHINESEMAINLAND = Boolean.TRUE;
      DEFAULT_CHINA = Boolean.TRUE;
   }
}
