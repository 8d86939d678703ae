/*
 * Defines a protobuf-lite message pairing an int version (field 1) with a byte-string key value
 * (field 2). dynamicMethod serves the library's requests for new instances, builders, the field
 * layout, the registered default instance and a parser created once on demand. The static block
 * registers the default instance that parseFrom, newBuilder and the nested Builder start from. The
 * static clearVersion and setKeyValue helpers change a given message in place, and the getters
 * read those same fields.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class VersionedKeyValueField2 extends GeneratedMessageLite<VersionedKeyValueField2, VersionedKeyValueField2.Builder> implements MessageLiteOrBuilder {
   private static final VersionedKeyValueField2 DEFAULT_INSTANCE;
   public static final int KEY_VALUE_FIELD_NUMBER = 2;
   private static volatile Parser<VersionedKeyValueField2> PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   private int version_;
   /**
    * Starts as ByteString.EMPTY rather than null, so getKeyValue on a fresh or default instance
    * returns an empty byte string.
    */
   private ByteString keyValue_ = ByteString.EMPTY;

   public final ByteString getKeyValue() {
      return this.keyValue_;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new VersionedKeyValueField2();
      case NEW_BUILDER:
         return new Builder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO: {
         // Listed in field-number order, version then key value, matching the two constants above.
         Object[] objects = {"version_", "keyValue_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER: {
         // The parser is created lazily with double-checked locking.
         Parser<VersionedKeyValueField2> parser = PARSER;
         // The lock is taken only while no parser is cached, and re-reading PARSER inside it keeps
         // two threads from each installing their own parser.
         if (parser == null) {
            Parser newParser;
            synchronized(VersionedKeyValueField2.class) {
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

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.f();
   }

   /**
    * Resets the version to 0, the same value a fresh instance has, so getVersion afterwards reads
    * as if the field were never set.
    */
   public static void clearVersion(VersionedKeyValueField2 message) {
      message.version_ = 0;
   }

   public final int getVersion() {
      return this.version_;
   }

   public static void setKeyValue(VersionedKeyValueField2 message, ByteString keyValue) {
      // A null message throws NullPointerException here, before any field changes; keyValue itself
      // is stored as given.
      message.getClass();
      message.keyValue_ = keyValue;
   }

   static {
      VersionedKeyValueField2 instance = new VersionedKeyValueField2();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(VersionedKeyValueField2.class, instance);
   }

   public static VersionedKeyValueField2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (VersionedKeyValueField2)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValueField2, Builder> implements MessageLiteOrBuilder {

      @Override
      public final Object clone() {
         return this.c_5();
      }

      public Builder(GeneratedMessageLite defaultInstance) {
         super(defaultInstance);
      }

      @Override
      public final GeneratedMessageLite getDefaultInstanceForType() {
         return this.defaultInstance;
      }
   }
}
