/*
 * Holds a success flag, a message text and a status code under protobuf tags 1 to 3 as a Wire
 * message. Fields are set by copying another instance or one tag at a time through fillTagValue.
 * equals and hashCode cover the same three fields in tag order, and the hash is cached after it is
 * first computed.
 */
package com.alipay.mobilegeocoding.rpc.checkin.resp;

import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.ProtoField;

public final class UserCheckInResponsePB extends Message {
   public static final Boolean DEFAULT_SUCCESS;
   public static final String DEFAULT_MESSAGE = "";
   public static final Integer DEFAULT_STATUSCODE = 0;
   public static final int TAG_SUCCESS = 1;
   public static final int TAG_MESSAGE = 2;
   public static final int TAG_STATUSCODE = 3;
   @ProtoField(
      tag = 1,
      type = Datatype.BOOL
   )
   public Boolean success;
   @ProtoField(
      tag = 2,
      type = Datatype.STRING
   )
   public String message;
   @ProtoField(
      tag = 3,
      type = Datatype.INT32
   )
   public Integer statusCode;

   public UserCheckInResponsePB(UserCheckInResponsePB pb) {
      super(pb);
      if (pb != null) {
         this.success = pb.success;
         this.message = pb.message;
         this.statusCode = pb.statusCode;
      }

   }

   public UserCheckInResponsePB() {
   }

   /**
    * Sets the field whose tag matches and returns this, so calls can be chained. A tag outside 1
    * to 3 changes nothing, and a value of the wrong type throws ClassCastException.
    */
   public final UserCheckInResponsePB fillTagValue(int tag, Object value) {
      switch(tag) {
      case TAG_SUCCESS:
         this.success = (Boolean)value;
         break;
      case TAG_MESSAGE:
         this.message = (String)value;
         break;
      case TAG_STATUSCODE:
         this.statusCode = (Integer)value;
      }

      return this;
   }

   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof UserCheckInResponsePB)) {
         return false;
      } else {
         UserCheckInResponsePB pb = (UserCheckInResponsePB)other;
         return this.equals(this.success, pb.success) && this.equals(this.message, pb.message) && this.equals(this.statusCode, pb.statusCode);
      }
   }

   public final int hashCode() {
      int hashCode = this.hashCode;
      // Zero means the hash is not yet computed, so an instance whose fields are all null hashes
      // to 0 again on every call. Example: success TRUE (1231), with message "" and statusCode 0
      // (both 0), gives 1231 * 37 * 37 = 1685239.
      if (hashCode == 0) {
         int result = this.success != null ? this.success.hashCode() : 0;
         result *= 37;
         result += this.message != null ? this.message.hashCode() : 0;
         result *= 37;
         result += this.statusCode != null ? this.statusCode.hashCode() : 0;
         hashCode = result;
         this.hashCode = result;
      }

      return hashCode;
   }

   static {
      DEFAULT_SUCCESS = Boolean.FALSE;
   }
}
