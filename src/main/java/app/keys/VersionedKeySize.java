/*
 * Defines a protobuf-lite message holding two int fields: a key size under field number 1 and a
 * version under field number 2. dynamicMethod serves the library's requests for instances,
 * builders, the field layout and a lazily created parser. The default instance is built in its
 * field initializer and registered in the static block, and parseFrom and newBuilder both work
 * from it. resetKeySize writes straight into a given message rather than through a builder.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class VersionedKeySize extends GeneratedMessageLite<VersionedKeySize, VersionedKeySize.Builder> implements MessageLiteOrBuilder {
   public static final int KEY_SIZE_FIELD_NUMBER = 1;
   private static volatile Parser<VersionedKeySize> PARSER;
   public static final int VERSION_FIELD_NUMBER = 2;
   /**
    * Declared before the static block that registers it, so it is already set when registration
    * runs; a fresh instance holds 0 in both int fields.
    */
   private static final VersionedKeySize DEFAULT_INSTANCE = new VersionedKeySize();
   private int keySize_;
   private int version_;

   static {
      GeneratedMessageLite.registerDefaultInstance(VersionedKeySize.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new VersionedKeySize();
      case NEW_BUILDER:
         return new Builder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO: {
         // Names are listed in field-number order, key size then version, matching the two
         // FIELD_NUMBER constants.
         Object[] objects = {"keySize_", "version_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER: {
         // The parser is created lazily with double-checked locking.
         Parser<VersionedKeySize> parser = PARSER;
         // The local copy limits the fast path to one volatile read. The re-check under the class
         // lock keeps a racing second thread from replacing the parser the first one stored.
         if (parser == null) {
            Parser newParser;
            synchronized(VersionedKeySize.class) {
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
    * Overwrites keySize_ with 64 in the given instance. Calling it on the default instance would
    * change the value every caller reads from the default.
    */
   public static void resetKeySize(VersionedKeySize message) {
      message.keySize_ = 64;
   }

   public final int getKeySize() {
      return this.keySize_;
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.f();
   }

   public static VersionedKeySize parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (VersionedKeySize)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeySize, VersionedKeySize.Builder> implements MessageLiteOrBuilder {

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
