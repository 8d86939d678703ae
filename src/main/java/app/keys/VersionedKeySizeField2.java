/*
 * Defines a protobuf-lite message with the same two int fields as a versioned key size, but
 * numbered the other way round: version is field 1 and key size is field 2. dynamicMethod answers
 * the library's requests for instances, builders, the field layout and a parser that is created
 * once on demand. The static block builds and registers the default instance, which parseFrom,
 * newBuilder and the nested Builder all start from. setKeySize writes into a given message
 * directly.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class VersionedKeySizeField2 extends GeneratedMessageLite<VersionedKeySizeField2, VersionedKeySizeField2.Builder> implements MessageLiteOrBuilder {
   private static final VersionedKeySizeField2 DEFAULT_INSTANCE;
   public static final int KEY_SIZE_FIELD_NUMBER = 2;
   private static volatile Parser<VersionedKeySizeField2> PARSER;
   public static final int VERSION_FIELD_NUMBER = 1;
   private int keySize_;
   private int version_;

   public final int getKeySize() {
      return this.keySize_;
   }

   /**
    * Decodes the bytes using the default instance as prototype and throws
    * InvalidProtocolBufferException on malformed input; the cast narrows the library's generic
    * result to this type.
    */
   public static VersionedKeySizeField2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (VersionedKeySizeField2)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.f();
   }

   static {
      VersionedKeySizeField2 instance = new VersionedKeySizeField2();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(VersionedKeySizeField2.class, instance);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new VersionedKeySizeField2();
      case NEW_BUILDER:
         return new Builder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO: {
         // The order here mirrors the field-number constants, version first then key size, which
         // is the reverse of VersionedKeySize.
         Object[] objects = {"version_", "keySize_"};
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER: {
         // The parser is created lazily with double-checked locking.
         Parser<VersionedKeySizeField2> parser = PARSER;
         // The thread takes the class lock only when the cached parser is missing. It checks again
         // inside the lock, so a parser already stored by another thread is reused.
         if (parser == null) {
            Parser newParser;
            synchronized(VersionedKeySizeField2.class) {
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
    * Stores any int, including zero or negative values, without checks, and mutates the instance
    * passed in rather than a copy.
    */
   public static void setKeySize(VersionedKeySizeField2 message, int keySize) {
      message.keySize_ = keySize;
   }

   public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeySizeField2, Builder> implements MessageLiteOrBuilder {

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
