/*
 * Defines a protobuf-lite message pairing an int version (field 1) with a byte-string key value
 * under field number 3. Its layout matches VersionedKeyValueField2 except for the key value's
 * field number. dynamicMethod answers library requests for instances, builders, the field layout,
 * the default instance and a parser made once on demand. The default instance is registered in a
 * static block near the end of the class, which still runs when the class loads, before parseFrom
 * or newBuilder can use it. clearVersion and setKeyValue change a given message in place.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class VersionedKeyValueField3 extends GeneratedMessageLite<VersionedKeyValueField3, VersionedKeyValueField3.Builder> implements MessageLiteOrBuilder {
   private static final VersionedKeyValueField3 DEFAULT_INSTANCE;
   public static final int KEY_VALUE_FIELD_NUMBER = 3;
   private static volatile Parser<VersionedKeyValueField3> PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   private int version_;
   /**
    * Begins as ByteString.EMPTY, so getKeyValue on a fresh instance yields an empty byte string
    * rather than null until setKeyValue stores something else.
    */
   private ByteString keyValue_ = ByteString.EMPTY;

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new VersionedKeyValueField3();
      case NEW_BUILDER:
         return new Builder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO: {
         // Same order as the FIELD_NUMBER constants: version (1), then key value (3).
         Object[] objects = {"version_", "keyValue_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER: {
         // The parser is created lazily with double-checked locking.
         Parser<VersionedKeyValueField3> parser = PARSER;
         // A non-null cached parser is returned without locking. Otherwise the re-check under the
         // class lock makes a thread that loses the race reuse the parser the winning thread
         // stored.
         if (parser == null) {
            Parser newParser;
            synchronized(VersionedKeyValueField3.class) {
               newParser = PARSER;
               if (newParser == null) {
                  newParser = new GeneratedMessageLite.b<>();
                  PARSER = newParser;
               }
            }
            return newParser;
         }
         return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   /**
    * Decodes using the default instance as prototype and throws InvalidProtocolBufferException on
    * malformed input.
    */
   public static VersionedKeyValueField3 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (VersionedKeyValueField3)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static void clearVersion(VersionedKeyValueField3 message) {
      message.version_ = 0;
   }

   public static void setKeyValue(VersionedKeyValueField3 message, ByteString keyValue) {
      // Dereferences message, so a null message fails before the assignment; the passed keyValue
      // is assigned as given, with no copy made here.
      message.getClass();
      message.keyValue_ = keyValue;
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.f();
   }

   static {
      VersionedKeyValueField3 instance = new VersionedKeyValueField3();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(VersionedKeyValueField3.class, instance);
   }

   public final ByteString getKeyValue() {
      return this.keyValue_;
   }

   public final int getVersion() {
      return this.version_;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValueField3, Builder> implements MessageLiteOrBuilder {

      @Override
      public final Object clone() {
         return this.c_5();
      }

      @Override
      public final GeneratedMessageLite getDefaultInstanceForType() {
         return this.defaultInstance;
      }

      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }
   }
}
