/*
 * Defines a protobuf-lite message with no fields, whose runtime behaviour is driven by the
 * dynamicMethod dispatcher. The library asks that dispatcher for new instances, builders, message
 * info, the shared default instance and a lazily built parser. The static initializer creates the
 * single default instance and registers it with GeneratedMessageLite before any parse or builder
 * request can use it. parseFrom and the nested Builder both start from that instance.
 */
package app.keys;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class EmptyKeyMessage extends GeneratedMessageLite<EmptyKeyMessage, EmptyKeyMessage.Builder> implements MessageLiteOrBuilder {
   private static final EmptyKeyMessage DEFAULT_INSTANCE;
   private static volatile Parser<EmptyKeyMessage> PARSER;

   public static EmptyKeyMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      // Registration happens in the static block, so the class is ready as soon as it is loaded,
      // and getDefaultInstance returns this same object every time.
      EmptyKeyMessage instance = new EmptyKeyMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(EmptyKeyMessage.class, instance);
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
      switch(method) {
      case NEW_MUTABLE_INSTANCE:
         return new EmptyKeyMessage();
      case NEW_BUILDER:
         return new Builder(DEFAULT_INSTANCE);
      case BUILD_MESSAGE_INFO:
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
      case GET_DEFAULT_INSTANCE:
         return DEFAULT_INSTANCE;
      case GET_PARSER: {
         // The parser is created lazily with double-checked locking.
         Parser<EmptyKeyMessage> parser = PARSER;
         // Reading PARSER once into a local keeps the fast path to a single volatile read. The
         // second read under the class lock stops two racing threads from each storing a different
         // parser.
         if (parser == null) {
            Parser newParser;
            synchronized(EmptyKeyMessage.class) {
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
      // Always reports 1, so the message counts as initialized without any check; the matching
      // setter case stores nothing and returns null.
      case GET_MEMOIZED_IS_INITIALIZED:
         return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
         return null;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public static EmptyKeyMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (EmptyKeyMessage)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<EmptyKeyMessage, EmptyKeyMessage.Builder> implements MessageLiteOrBuilder {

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
