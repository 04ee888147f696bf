package com.lorvirel.crypto.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.OneofDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AndesCryptoKitProto {
   private static final Descriptor internal_static_CipherMaterialV2_descriptor;
   private static final FieldAccessorTable internal_static_CipherMaterialV2_fieldAccessorTable;
   private static final Descriptor internal_static_ClientMaterial_descriptor;
   private static final FieldAccessorTable internal_static_ClientMaterial_fieldAccessorTable;
   private static final Descriptor internal_static_RemoteAttestation_descriptor;
   private static final FieldAccessorTable internal_static_RemoteAttestation_fieldAccessorTable;
   private static final Descriptor internal_static_ServerMaterial_descriptor;
   private static final FieldAccessorTable internal_static_ServerMaterial_fieldAccessorTable;
   private static FileDescriptor descriptor = null;

   static {
      String[] descriptorData = new String[]{
         "\n\u0014AndesCryptoKit.proto\"S\n\u000eClientMaterial\u0012\u0019\n\u0011k" +
            "eystoreCipherDEK\u0018\u0001 \u0001(\f\u0012\u0013\n\u000bseCipherDEK\u0018\u0002 \u0001" +
            "(\f\u0012\u0011\n\tsha256DEK\u0018\u0003 \u0001(\f\"=\n\u000eServerMaterial\u0012\u0014" +
            "\n\fsymCipherDEK\u0018\u0001 \u0001(\f\u0012\u0015\n\rasymCipherDEK\u0018\u0002 \u0001(\f" +
            "\"\u00be\u0001\n\u0011RemoteAttestation\u0012\r\n\u0005nonce\u0018\u0001 \u0001(\f\u0012\r" +
            "\n\u0005quote\u0018\u0002 \u0001(\f\u0012\u0019\n\u0011pemPckCertificate\u0018\u0003 \u0001(\f" +
            "\u0012\u000e\n\u0006pckCrl\u0018\u0004 \u0001(\f\u0012\u0013\n\u000btcbInfoJson\u0018\u0005 \u0001" +
            "(\f\u0012\u0016\n\u000eqeIdentityJson\u0018\u0006 \u0001(\f\u0012\u0011\n\tmrEnclav" +
            "e\u0018\u0007 \u0001(\f\u0012\u0010\n\bmrsigner\u0018\b \u0001(\f\u0012\u000e\n\u0006status" +
            "\u0018\t \u0001(\u0005\"\u00ad\u0001\n\u0010CipherMaterialV2\u0012'\n\u000ecli" +
            "entMaterial\u0018\u0001 \u0001(\u000b2\u000f.ClientMaterial\u0012'\n\u000eserv" +
            "erMaterial\u0018\u0002 \u0001(\u000b2\u000f.ServerMaterial\u0012-\n\u0011remote" +
            "Attestation\u0018\u0003 \u0001(\u000b2\u0012.RemoteAttestation\u0012\n\n\u0002iv\u0018" +
            "\u0004 \u0001(\f\u0012\f\n\u0004hmac\u0018\u0005 \u0001(\bB-\n\u0016com.andes.crypto." +
            "protoB\u0013AndesCryptoKitProtob\u0006proto3"
      };
      FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
         @Override
         public ExtensionRegistry assignDescriptors(FileDescriptor root) {
            descriptor = root;
            return null;
         }
      };
      FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
      internal_static_ClientMaterial_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_ClientMaterial_fieldAccessorTable = new FieldAccessorTable(internal_static_ClientMaterial_descriptor, new String[]{"KeystoreCipherDEK", "SeCipherDEK", "Sha256DEK"});
      internal_static_ServerMaterial_descriptor = getDescriptor().getMessageTypes().get(1);
      internal_static_ServerMaterial_fieldAccessorTable = new FieldAccessorTable(internal_static_ServerMaterial_descriptor, new String[]{"SymCipherDEK", "AsymCipherDEK"});
      internal_static_RemoteAttestation_descriptor = getDescriptor().getMessageTypes().get(2);
      internal_static_RemoteAttestation_fieldAccessorTable = new FieldAccessorTable(
         internal_static_RemoteAttestation_descriptor,
         new String[]{"Nonce", "Quote", "PemPckCertificate", "PckCrl", "TcbInfoJson", "QeIdentityJson", "MrEnclave", "Mrsigner", "Status"}
      );
      internal_static_CipherMaterialV2_descriptor = getDescriptor().getMessageTypes().get(3);
      internal_static_CipherMaterialV2_fieldAccessorTable = new FieldAccessorTable(
         internal_static_CipherMaterialV2_descriptor, new String[]{"ClientMaterial", "ServerMaterial", "RemoteAttestation", "Iv", "Hmac"}
      );
   }

   private AndesCryptoKitProto() {
   }

   public static FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static final class CipherMaterialV2 extends GeneratedMessageV3 implements CipherMaterialV2OrBuilder {
      public static final int CLIENTMATERIAL_FIELD_NUMBER = 1;
      public static final int HMAC_FIELD_NUMBER = 5;
      public static final int IV_FIELD_NUMBER = 4;
      public static final int REMOTEATTESTATION_FIELD_NUMBER = 3;
      public static final int SERVERMATERIAL_FIELD_NUMBER = 2;
      private static final long serialVersionUID = 0L;
      private static final AndesCryptoKitProto.CipherMaterialV2 DEFAULT_INSTANCE = new AndesCryptoKitProto.CipherMaterialV2();
      private static final Parser<AndesCryptoKitProto.CipherMaterialV2> PARSER = new AbstractParser<AndesCryptoKitProto.CipherMaterialV2>() {
         public AndesCryptoKitProto.CipherMaterialV2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return new AndesCryptoKitProto.CipherMaterialV2(input, extensionRegistry);
         }
      };
      private byte memoizedIsInitialized = -1;
      private AndesCryptoKitProto.ClientMaterial clientMaterial_;
      private boolean hmac_;
      private ByteString iv_;
      private AndesCryptoKitProto.RemoteAttestation remoteAttestation_;
      private AndesCryptoKitProto.ServerMaterial serverMaterial_;

      private CipherMaterialV2(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private CipherMaterialV2() {
         this.iv_ = ByteString.EMPTY;
         this.hmac_ = false;
      }

      private CipherMaterialV2(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     AndesCryptoKitProto.ClientMaterial.Builder subBuilder = null;
                     if (this.clientMaterial_ != null) {
                        subBuilder = this.clientMaterial_.toBuilder();
                     }

                     this.clientMaterial_ = input.readMessage(AndesCryptoKitProto.ClientMaterial.parser(), extensionRegistry);
                     if (subBuilder != null) {
                        subBuilder.mergeFrom(this.clientMaterial_);
                        this.clientMaterial_ = subBuilder.buildPartial();
                     }
                     break;
                  case 18:
                     AndesCryptoKitProto.ServerMaterial.Builder subBuilder_ = null;
                     if (this.serverMaterial_ != null) {
                        subBuilder_ = this.serverMaterial_.toBuilder();
                     }

                     this.serverMaterial_ = input.readMessage(AndesCryptoKitProto.ServerMaterial.parser(), extensionRegistry);
                     if (subBuilder_ != null) {
                        subBuilder_.mergeFrom(this.serverMaterial_);
                        this.serverMaterial_ = subBuilder_.buildPartial();
                     }
                     break;
                  case 26:
                     AndesCryptoKitProto.RemoteAttestation.Builder builder = null;
                     if (this.remoteAttestation_ != null) {
                        builder = this.remoteAttestation_.toBuilder();
                     }

                     this.remoteAttestation_ = input.readMessage(AndesCryptoKitProto.RemoteAttestation.parser(), extensionRegistry);
                     if (builder != null) {
                        builder.mergeFrom(this.remoteAttestation_);
                        this.remoteAttestation_ = builder.buildPartial();
                     }
                     break;
                  case 34:
                     this.iv_ = input.readBytes();
                     break;
                  case 40:
                     this.hmac_ = input.readBool();
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static AndesCryptoKitProto.CipherMaterialV2 getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptor getDescriptor() {
         return AndesCryptoKitProto.internal_static_CipherMaterialV2_descriptor;
      }

      public static AndesCryptoKitProto.CipherMaterialV2.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static AndesCryptoKitProto.CipherMaterialV2.Builder newBuilder(AndesCryptoKitProto.CipherMaterialV2 prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseDelimitedFrom(InputStream input) throws IOException {
         return (AndesCryptoKitProto.CipherMaterialV2)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.CipherMaterialV2)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.CipherMaterialV2)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.CipherMaterialV2)PARSER.parseFrom(data, extensionRegistry);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseFrom(CodedInputStream input) throws IOException {
         return (AndesCryptoKitProto.CipherMaterialV2)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.CipherMaterialV2)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseFrom(InputStream input) throws IOException {
         return (AndesCryptoKitProto.CipherMaterialV2)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.CipherMaterialV2)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.CipherMaterialV2)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.CipherMaterialV2)PARSER.parseFrom(data, extensionRegistry);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.CipherMaterialV2)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.CipherMaterialV2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.CipherMaterialV2)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<AndesCryptoKitProto.CipherMaterialV2> parser() {
         return PARSER;
      }

      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof AndesCryptoKitProto.CipherMaterialV2)) {
            return super.equals(obj);
         } else {
            AndesCryptoKitProto.CipherMaterialV2 other = (AndesCryptoKitProto.CipherMaterialV2)obj;
            boolean result = true;
            result = result && this.hasClientMaterial() == other.hasClientMaterial();
            if (this.hasClientMaterial()) {
               result = result && this.getClientMaterial().equals(other.getClientMaterial());
            }

            result = result && this.hasServerMaterial() == other.hasServerMaterial();
            if (this.hasServerMaterial()) {
               result = result && this.getServerMaterial().equals(other.getServerMaterial());
            }

            result = result && this.hasRemoteAttestation() == other.hasRemoteAttestation();
            if (this.hasRemoteAttestation()) {
               result = result && this.getRemoteAttestation().equals(other.getRemoteAttestation());
            }

            result = result && this.getIv().equals(other.getIv());
            result = result && this.getHmac() == other.getHmac();
            return result && this.unknownFields.equals(other.unknownFields);
         }
      }

      @Override
      public AndesCryptoKitProto.ClientMaterial getClientMaterial() {
         return this.clientMaterial_ == null ? AndesCryptoKitProto.ClientMaterial.getDefaultInstance() : this.clientMaterial_;
      }

      @Override
      public AndesCryptoKitProto.ClientMaterialOrBuilder getClientMaterialOrBuilder() {
         return this.getClientMaterial();
      }

      public AndesCryptoKitProto.CipherMaterialV2 getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public boolean getHmac() {
         return this.hmac_;
      }

      @Override
      public ByteString getIv() {
         return this.iv_;
      }

      public Parser<AndesCryptoKitProto.CipherMaterialV2> getParserForType() {
         return PARSER;
      }

      @Override
      public AndesCryptoKitProto.RemoteAttestation getRemoteAttestation() {
         return this.remoteAttestation_ == null ? AndesCryptoKitProto.RemoteAttestation.getDefaultInstance() : this.remoteAttestation_;
      }

      @Override
      public AndesCryptoKitProto.RemoteAttestationOrBuilder getRemoteAttestationOrBuilder() {
         return this.getRemoteAttestation();
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.clientMaterial_ != null) {
               size += CodedOutputStream.computeMessageSize(1, this.getClientMaterial());
            }

            if (this.serverMaterial_ != null) {
               size += CodedOutputStream.computeMessageSize(2, this.getServerMaterial());
            }

            if (this.remoteAttestation_ != null) {
               size += CodedOutputStream.computeMessageSize(3, this.getRemoteAttestation());
            }

            if (!this.iv_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(4, this.iv_);
            }

            if (this.hmac_) {
               size += CodedOutputStream.computeBoolSize(5, this.hmac_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public AndesCryptoKitProto.ServerMaterial getServerMaterial() {
         return this.serverMaterial_ == null ? AndesCryptoKitProto.ServerMaterial.getDefaultInstance() : this.serverMaterial_;
      }

      @Override
      public AndesCryptoKitProto.ServerMaterialOrBuilder getServerMaterialOrBuilder() {
         return this.getServerMaterial();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      @Override
      public boolean hasClientMaterial() {
         return this.clientMaterial_ != null;
      }

      @Override
      public boolean hasRemoteAttestation() {
         return this.remoteAttestation_ != null;
      }

      @Override
      public boolean hasServerMaterial() {
         return this.serverMaterial_ != null;
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            if (this.hasClientMaterial()) {
               hash = 37 * hash + 1;
               hash = 53 * hash + this.getClientMaterial().hashCode();
            }

            if (this.hasServerMaterial()) {
               hash = 37 * hash + 2;
               hash = 53 * hash + this.getServerMaterial().hashCode();
            }

            if (this.hasRemoteAttestation()) {
               hash = 37 * hash + 3;
               hash = 53 * hash + this.getRemoteAttestation().hashCode();
            }

            hash = 37 * hash + 4;
            hash = 53 * hash + this.getIv().hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + Internal.hashBoolean(this.getHmac());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      public FieldAccessorTable internalGetFieldAccessorTable() {
         return AndesCryptoKitProto.internal_static_CipherMaterialV2_fieldAccessorTable
            .ensureFieldAccessorsInitialized(AndesCryptoKitProto.CipherMaterialV2.class, AndesCryptoKitProto.CipherMaterialV2.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public AndesCryptoKitProto.CipherMaterialV2.Builder newBuilderForType() {
         return newBuilder();
      }

      @Override
      public AndesCryptoKitProto.CipherMaterialV2.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new AndesCryptoKitProto.CipherMaterialV2.Builder(parent);
      }

      @Override
      public AndesCryptoKitProto.CipherMaterialV2.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new AndesCryptoKitProto.CipherMaterialV2.Builder() : new AndesCryptoKitProto.CipherMaterialV2.Builder().mergeFrom(this);
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.clientMaterial_ != null) {
            output.writeMessage(1, this.getClientMaterial());
         }

         if (this.serverMaterial_ != null) {
            output.writeMessage(2, this.getServerMaterial());
         }

         if (this.remoteAttestation_ != null) {
            output.writeMessage(3, this.getRemoteAttestation());
         }

         if (!this.iv_.isEmpty()) {
            output.writeBytes(4, this.iv_);
         }

         if (this.hmac_) {
            output.writeBool(5, this.hmac_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder
         extends com.google.protobuf.GeneratedMessageV3.Builder<AndesCryptoKitProto.CipherMaterialV2.Builder>
         implements AndesCryptoKitProto.CipherMaterialV2OrBuilder {
         private SingleFieldBuilderV3<AndesCryptoKitProto.ClientMaterial, AndesCryptoKitProto.ClientMaterial.Builder, AndesCryptoKitProto.ClientMaterialOrBuilder> clientMaterialBuilder_;
         private AndesCryptoKitProto.ClientMaterial clientMaterial_ = null;
         private boolean hmac_;
         private SingleFieldBuilderV3<AndesCryptoKitProto.RemoteAttestation, AndesCryptoKitProto.RemoteAttestation.Builder, AndesCryptoKitProto.RemoteAttestationOrBuilder> remoteAttestationBuilder_;
         private AndesCryptoKitProto.RemoteAttestation remoteAttestation_ = null;
         private SingleFieldBuilderV3<AndesCryptoKitProto.ServerMaterial, AndesCryptoKitProto.ServerMaterial.Builder, AndesCryptoKitProto.ServerMaterialOrBuilder> serverMaterialBuilder_;
         private AndesCryptoKitProto.ServerMaterial serverMaterial_ = null;
         private ByteString iv_ = ByteString.EMPTY;

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         public static final Descriptor getDescriptor() {
            return AndesCryptoKitProto.internal_static_CipherMaterialV2_descriptor;
         }

         private void maybeForceBuilderInitialization() {
            if (AndesCryptoKitProto.CipherMaterialV2.alwaysUseFieldBuilders) {
            }
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder addRepeatedField(FieldDescriptor field, Object value) {
            return (AndesCryptoKitProto.CipherMaterialV2.Builder)super.addRepeatedField(field, value);
         }

         @Override
         public AndesCryptoKitProto.CipherMaterialV2 build() {
            AndesCryptoKitProto.CipherMaterialV2 result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         @Override
         public AndesCryptoKitProto.CipherMaterialV2 buildPartial() {
            AndesCryptoKitProto.CipherMaterialV2 result = new AndesCryptoKitProto.CipherMaterialV2(this);
            if (this.clientMaterialBuilder_ == null) {
               result.clientMaterial_ = this.clientMaterial_;
            } else {
               result.clientMaterial_ = (AndesCryptoKitProto.ClientMaterial)this.clientMaterialBuilder_.build();
            }

            if (this.serverMaterialBuilder_ == null) {
               result.serverMaterial_ = this.serverMaterial_;
            } else {
               result.serverMaterial_ = (AndesCryptoKitProto.ServerMaterial)this.serverMaterialBuilder_.build();
            }

            if (this.remoteAttestationBuilder_ == null) {
               result.remoteAttestation_ = this.remoteAttestation_;
            } else {
               result.remoteAttestation_ = (AndesCryptoKitProto.RemoteAttestation)this.remoteAttestationBuilder_.build();
            }

            result.iv_ = this.iv_;
            result.hmac_ = this.hmac_;
            this.onBuilt();
            return result;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder clear() {
            super.clear();
            if (this.clientMaterialBuilder_ == null) {
               this.clientMaterial_ = null;
            } else {
               this.clientMaterial_ = null;
               this.clientMaterialBuilder_ = null;
            }

            if (this.serverMaterialBuilder_ == null) {
               this.serverMaterial_ = null;
            } else {
               this.serverMaterial_ = null;
               this.serverMaterialBuilder_ = null;
            }

            if (this.remoteAttestationBuilder_ == null) {
               this.remoteAttestation_ = null;
            } else {
               this.remoteAttestation_ = null;
               this.remoteAttestationBuilder_ = null;
            }

            this.iv_ = ByteString.EMPTY;
            this.hmac_ = false;
            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder clearClientMaterial() {
            if (this.clientMaterialBuilder_ == null) {
               this.clientMaterial_ = null;
               this.onChanged();
            } else {
               this.clientMaterial_ = null;
               this.clientMaterialBuilder_ = null;
            }

            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder clearField(FieldDescriptor field) {
            return (AndesCryptoKitProto.CipherMaterialV2.Builder)super.clearField(field);
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder clearHmac() {
            this.hmac_ = false;
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder clearIv() {
            this.iv_ = AndesCryptoKitProto.CipherMaterialV2.getDefaultInstance().getIv();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder clearOneof(OneofDescriptor oneof) {
            return (AndesCryptoKitProto.CipherMaterialV2.Builder)super.clearOneof(oneof);
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder clearRemoteAttestation() {
            if (this.remoteAttestationBuilder_ == null) {
               this.remoteAttestation_ = null;
               this.onChanged();
            } else {
               this.remoteAttestation_ = null;
               this.remoteAttestationBuilder_ = null;
            }

            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder clearServerMaterial() {
            if (this.serverMaterialBuilder_ == null) {
               this.serverMaterial_ = null;
               this.onChanged();
            } else {
               this.serverMaterial_ = null;
               this.serverMaterialBuilder_ = null;
            }

            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder clone() {
            return (AndesCryptoKitProto.CipherMaterialV2.Builder)super.clone();
         }

         @Override
         public AndesCryptoKitProto.ClientMaterial getClientMaterial() {
            if (this.clientMaterialBuilder_ == null) {
               return this.clientMaterial_ == null ? AndesCryptoKitProto.ClientMaterial.getDefaultInstance() : this.clientMaterial_;
            } else {
               return (AndesCryptoKitProto.ClientMaterial)this.clientMaterialBuilder_.getMessage();
            }
         }

         public AndesCryptoKitProto.ClientMaterial.Builder getClientMaterialBuilder() {
            this.onChanged();
            return (AndesCryptoKitProto.ClientMaterial.Builder)this.getClientMaterialFieldBuilder().getBuilder();
         }

         @Override
         public AndesCryptoKitProto.ClientMaterialOrBuilder getClientMaterialOrBuilder() {
            if (this.clientMaterialBuilder_ != null) {
               return (AndesCryptoKitProto.ClientMaterialOrBuilder)this.clientMaterialBuilder_.getMessageOrBuilder();
            } else {
               return this.clientMaterial_ == null ? AndesCryptoKitProto.ClientMaterial.getDefaultInstance() : this.clientMaterial_;
            }
         }

         public AndesCryptoKitProto.CipherMaterialV2 getDefaultInstanceForType() {
            return AndesCryptoKitProto.CipherMaterialV2.getDefaultInstance();
         }

         @Override
         public Descriptor getDescriptorForType() {
            return AndesCryptoKitProto.internal_static_CipherMaterialV2_descriptor;
         }

         @Override
         public boolean getHmac() {
            return this.hmac_;
         }

         @Override
         public ByteString getIv() {
            return this.iv_;
         }

         @Override
         public AndesCryptoKitProto.RemoteAttestation getRemoteAttestation() {
            if (this.remoteAttestationBuilder_ == null) {
               return this.remoteAttestation_ == null ? AndesCryptoKitProto.RemoteAttestation.getDefaultInstance() : this.remoteAttestation_;
            } else {
               return (AndesCryptoKitProto.RemoteAttestation)this.remoteAttestationBuilder_.getMessage();
            }
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder getRemoteAttestationBuilder() {
            this.onChanged();
            return (AndesCryptoKitProto.RemoteAttestation.Builder)this.getRemoteAttestationFieldBuilder().getBuilder();
         }

         @Override
         public AndesCryptoKitProto.RemoteAttestationOrBuilder getRemoteAttestationOrBuilder() {
            if (this.remoteAttestationBuilder_ != null) {
               return (AndesCryptoKitProto.RemoteAttestationOrBuilder)this.remoteAttestationBuilder_.getMessageOrBuilder();
            } else {
               return this.remoteAttestation_ == null ? AndesCryptoKitProto.RemoteAttestation.getDefaultInstance() : this.remoteAttestation_;
            }
         }

         @Override
         public AndesCryptoKitProto.ServerMaterial getServerMaterial() {
            if (this.serverMaterialBuilder_ == null) {
               return this.serverMaterial_ == null ? AndesCryptoKitProto.ServerMaterial.getDefaultInstance() : this.serverMaterial_;
            } else {
               return (AndesCryptoKitProto.ServerMaterial)this.serverMaterialBuilder_.getMessage();
            }
         }

         public AndesCryptoKitProto.ServerMaterial.Builder getServerMaterialBuilder() {
            this.onChanged();
            return (AndesCryptoKitProto.ServerMaterial.Builder)this.getServerMaterialFieldBuilder().getBuilder();
         }

         @Override
         public AndesCryptoKitProto.ServerMaterialOrBuilder getServerMaterialOrBuilder() {
            if (this.serverMaterialBuilder_ != null) {
               return (AndesCryptoKitProto.ServerMaterialOrBuilder)this.serverMaterialBuilder_.getMessageOrBuilder();
            } else {
               return this.serverMaterial_ == null ? AndesCryptoKitProto.ServerMaterial.getDefaultInstance() : this.serverMaterial_;
            }
         }

         @Override
         public boolean hasClientMaterial() {
            return this.clientMaterialBuilder_ != null || this.clientMaterial_ != null;
         }

         @Override
         public boolean hasRemoteAttestation() {
            return this.remoteAttestationBuilder_ != null || this.remoteAttestation_ != null;
         }

         @Override
         public boolean hasServerMaterial() {
            return this.serverMaterialBuilder_ != null || this.serverMaterial_ != null;
         }

         @Override
         public FieldAccessorTable internalGetFieldAccessorTable() {
            return AndesCryptoKitProto.internal_static_CipherMaterialV2_fieldAccessorTable
               .ensureFieldAccessorsInitialized(AndesCryptoKitProto.CipherMaterialV2.class, AndesCryptoKitProto.CipherMaterialV2.Builder.class);
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }

         private SingleFieldBuilderV3<AndesCryptoKitProto.ClientMaterial, AndesCryptoKitProto.ClientMaterial.Builder, AndesCryptoKitProto.ClientMaterialOrBuilder> getClientMaterialFieldBuilder() {
            if (this.clientMaterialBuilder_ == null) {
               this.clientMaterialBuilder_ = new SingleFieldBuilderV3<>(this.getClientMaterial(), this.getParentForChildren(), this.isClean());
               this.clientMaterial_ = null;
            }

            return this.clientMaterialBuilder_;
         }

         private SingleFieldBuilderV3<AndesCryptoKitProto.RemoteAttestation, AndesCryptoKitProto.RemoteAttestation.Builder, AndesCryptoKitProto.RemoteAttestationOrBuilder> getRemoteAttestationFieldBuilder() {
            if (this.remoteAttestationBuilder_ == null) {
               this.remoteAttestationBuilder_ = new SingleFieldBuilderV3<>(this.getRemoteAttestation(), this.getParentForChildren(), this.isClean());
               this.remoteAttestation_ = null;
            }

            return this.remoteAttestationBuilder_;
         }

         private SingleFieldBuilderV3<AndesCryptoKitProto.ServerMaterial, AndesCryptoKitProto.ServerMaterial.Builder, AndesCryptoKitProto.ServerMaterialOrBuilder> getServerMaterialFieldBuilder() {
            if (this.serverMaterialBuilder_ == null) {
               this.serverMaterialBuilder_ = new SingleFieldBuilderV3<>(this.getServerMaterial(), this.getParentForChildren(), this.isClean());
               this.serverMaterial_ = null;
            }

            return this.serverMaterialBuilder_;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder mergeClientMaterial(AndesCryptoKitProto.ClientMaterial value) {
            if (this.clientMaterialBuilder_ == null) {
               if (this.clientMaterial_ != null) {
                  this.clientMaterial_ = AndesCryptoKitProto.ClientMaterial.newBuilder(this.clientMaterial_).mergeFrom(value).buildPartial();
               } else {
                  this.clientMaterial_ = value;
               }

               this.onChanged();
            } else {
               this.clientMaterialBuilder_.mergeFrom(value);
            }

            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder mergeFrom(AndesCryptoKitProto.CipherMaterialV2 other) {
            if (other == AndesCryptoKitProto.CipherMaterialV2.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasClientMaterial()) {
                  this.mergeClientMaterial(other.getClientMaterial());
               }

               if (other.hasServerMaterial()) {
                  this.mergeServerMaterial(other.getServerMaterial());
               }

               if (other.hasRemoteAttestation()) {
                  this.mergeRemoteAttestation(other.getRemoteAttestation());
               }

               if (other.getIv() != ByteString.EMPTY) {
                  this.setIv(other.getIv());
               }

               if (other.getHmac()) {
                  this.setHmac(other.getHmac());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AndesCryptoKitProto.CipherMaterialV2 parsedMessage = null;

            try {
               parsedMessage = (AndesCryptoKitProto.CipherMaterialV2)AndesCryptoKitProto.CipherMaterialV2.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (AndesCryptoKitProto.CipherMaterialV2)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }
            }

            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder mergeFrom(Message other) {
            if (other instanceof AndesCryptoKitProto.CipherMaterialV2) {
               return this.mergeFrom((AndesCryptoKitProto.CipherMaterialV2)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder mergeRemoteAttestation(AndesCryptoKitProto.RemoteAttestation value) {
            if (this.remoteAttestationBuilder_ == null) {
               if (this.remoteAttestation_ != null) {
                  this.remoteAttestation_ = AndesCryptoKitProto.RemoteAttestation.newBuilder(this.remoteAttestation_).mergeFrom(value).buildPartial();
               } else {
                  this.remoteAttestation_ = value;
               }

               this.onChanged();
            } else {
               this.remoteAttestationBuilder_.mergeFrom(value);
            }

            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder mergeServerMaterial(AndesCryptoKitProto.ServerMaterial value) {
            if (this.serverMaterialBuilder_ == null) {
               if (this.serverMaterial_ != null) {
                  this.serverMaterial_ = AndesCryptoKitProto.ServerMaterial.newBuilder(this.serverMaterial_).mergeFrom(value).buildPartial();
               } else {
                  this.serverMaterial_ = value;
               }

               this.onChanged();
            } else {
               this.serverMaterialBuilder_.mergeFrom(value);
            }

            return this;
         }

         public final AndesCryptoKitProto.CipherMaterialV2.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (AndesCryptoKitProto.CipherMaterialV2.Builder)super.mergeUnknownFields(unknownFields);
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder setClientMaterial(AndesCryptoKitProto.ClientMaterial.Builder builderForValue) {
            if (this.clientMaterialBuilder_ == null) {
               this.clientMaterial_ = builderForValue.build();
               this.onChanged();
            } else {
               this.clientMaterialBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder setClientMaterial(AndesCryptoKitProto.ClientMaterial value) {
            if (this.clientMaterialBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.clientMaterial_ = value;
               this.onChanged();
            } else {
               this.clientMaterialBuilder_.setMessage(value);
            }

            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder setField(FieldDescriptor field, Object value) {
            return (AndesCryptoKitProto.CipherMaterialV2.Builder)super.setField(field, value);
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder setHmac(boolean value) {
            this.hmac_ = value;
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder setIv(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.iv_ = value;
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder setRemoteAttestation(AndesCryptoKitProto.RemoteAttestation.Builder builderForValue) {
            if (this.remoteAttestationBuilder_ == null) {
               this.remoteAttestation_ = builderForValue.build();
               this.onChanged();
            } else {
               this.remoteAttestationBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder setRemoteAttestation(AndesCryptoKitProto.RemoteAttestation value) {
            if (this.remoteAttestationBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.remoteAttestation_ = value;
               this.onChanged();
            } else {
               this.remoteAttestationBuilder_.setMessage(value);
            }

            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
            return (AndesCryptoKitProto.CipherMaterialV2.Builder)super.setRepeatedField(field, index, value);
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder setServerMaterial(AndesCryptoKitProto.ServerMaterial.Builder builderForValue) {
            if (this.serverMaterialBuilder_ == null) {
               this.serverMaterial_ = builderForValue.build();
               this.onChanged();
            } else {
               this.serverMaterialBuilder_.setMessage(builderForValue.build());
            }

            return this;
         }

         public AndesCryptoKitProto.CipherMaterialV2.Builder setServerMaterial(AndesCryptoKitProto.ServerMaterial value) {
            if (this.serverMaterialBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.serverMaterial_ = value;
               this.onChanged();
            } else {
               this.serverMaterialBuilder_.setMessage(value);
            }

            return this;
         }

         public final AndesCryptoKitProto.CipherMaterialV2.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (AndesCryptoKitProto.CipherMaterialV2.Builder)super.setUnknownFieldsProto3(unknownFields);
         }
      }
   }

   public interface CipherMaterialV2OrBuilder extends MessageOrBuilder {
      AndesCryptoKitProto.ClientMaterial getClientMaterial();

      AndesCryptoKitProto.ClientMaterialOrBuilder getClientMaterialOrBuilder();

      boolean getHmac();

      ByteString getIv();

      AndesCryptoKitProto.RemoteAttestation getRemoteAttestation();

      AndesCryptoKitProto.RemoteAttestationOrBuilder getRemoteAttestationOrBuilder();

      AndesCryptoKitProto.ServerMaterial getServerMaterial();

      AndesCryptoKitProto.ServerMaterialOrBuilder getServerMaterialOrBuilder();

      boolean hasClientMaterial();

      boolean hasRemoteAttestation();

      boolean hasServerMaterial();
   }

   public static final class RemoteAttestation extends GeneratedMessageV3 implements RemoteAttestationOrBuilder {
      public static final int MRENCLAVE_FIELD_NUMBER = 7;
      public static final int MRSIGNER_FIELD_NUMBER = 8;
      public static final int NONCE_FIELD_NUMBER = 1;
      public static final int PCKCRL_FIELD_NUMBER = 4;
      public static final int PEMPCKCERTIFICATE_FIELD_NUMBER = 3;
      public static final int QEIDENTITYJSON_FIELD_NUMBER = 6;
      public static final int QUOTE_FIELD_NUMBER = 2;
      public static final int STATUS_FIELD_NUMBER = 9;
      public static final int TCBINFOJSON_FIELD_NUMBER = 5;
      private static final long serialVersionUID = 0L;
      private static final AndesCryptoKitProto.RemoteAttestation DEFAULT_INSTANCE = new AndesCryptoKitProto.RemoteAttestation();
      private static final Parser<AndesCryptoKitProto.RemoteAttestation> PARSER = new AbstractParser<AndesCryptoKitProto.RemoteAttestation>() {
         public AndesCryptoKitProto.RemoteAttestation parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return new AndesCryptoKitProto.RemoteAttestation(input, extensionRegistry);
         }
      };
      private byte memoizedIsInitialized = -1;
      private ByteString mrEnclave_;
      private ByteString mrsigner_;
      private ByteString nonce_;
      private ByteString pckCrl_;
      private ByteString pemPckCertificate_;
      private ByteString qeIdentityJson_;
      private ByteString quote_;
      private int status_;
      private ByteString tcbInfoJson_;

      private RemoteAttestation(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private RemoteAttestation() {
         this.nonce_ = ByteString.EMPTY;
         this.quote_ = ByteString.EMPTY;
         this.pemPckCertificate_ = ByteString.EMPTY;
         this.pckCrl_ = ByteString.EMPTY;
         this.tcbInfoJson_ = ByteString.EMPTY;
         this.qeIdentityJson_ = ByteString.EMPTY;
         this.mrEnclave_ = ByteString.EMPTY;
         this.mrsigner_ = ByteString.EMPTY;
         this.status_ = 0;
      }

      private RemoteAttestation(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.nonce_ = input.readBytes();
                     break;
                  case 18:
                     this.quote_ = input.readBytes();
                     break;
                  case 26:
                     this.pemPckCertificate_ = input.readBytes();
                     break;
                  case 34:
                     this.pckCrl_ = input.readBytes();
                     break;
                  case 42:
                     this.tcbInfoJson_ = input.readBytes();
                     break;
                  case 50:
                     this.qeIdentityJson_ = input.readBytes();
                     break;
                  case 58:
                     this.mrEnclave_ = input.readBytes();
                     break;
                  case 66:
                     this.mrsigner_ = input.readBytes();
                     break;
                  case 72:
                     this.status_ = input.readInt32();
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static AndesCryptoKitProto.RemoteAttestation getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptor getDescriptor() {
         return AndesCryptoKitProto.internal_static_RemoteAttestation_descriptor;
      }

      public static AndesCryptoKitProto.RemoteAttestation.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static AndesCryptoKitProto.RemoteAttestation.Builder newBuilder(AndesCryptoKitProto.RemoteAttestation prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseDelimitedFrom(InputStream input) throws IOException {
         return (AndesCryptoKitProto.RemoteAttestation)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.RemoteAttestation)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.RemoteAttestation)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.RemoteAttestation)PARSER.parseFrom(data, extensionRegistry);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseFrom(CodedInputStream input) throws IOException {
         return (AndesCryptoKitProto.RemoteAttestation)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.RemoteAttestation)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseFrom(InputStream input) throws IOException {
         return (AndesCryptoKitProto.RemoteAttestation)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.RemoteAttestation)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.RemoteAttestation)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.RemoteAttestation)PARSER.parseFrom(data, extensionRegistry);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.RemoteAttestation)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.RemoteAttestation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.RemoteAttestation)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<AndesCryptoKitProto.RemoteAttestation> parser() {
         return PARSER;
      }

      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof AndesCryptoKitProto.RemoteAttestation)) {
            return super.equals(obj);
         } else {
            AndesCryptoKitProto.RemoteAttestation other = (AndesCryptoKitProto.RemoteAttestation)obj;
            boolean result = true;
            result = result && this.getNonce().equals(other.getNonce());
            result = result && this.getQuote().equals(other.getQuote());
            result = result && this.getPemPckCertificate().equals(other.getPemPckCertificate());
            result = result && this.getPckCrl().equals(other.getPckCrl());
            result = result && this.getTcbInfoJson().equals(other.getTcbInfoJson());
            result = result && this.getQeIdentityJson().equals(other.getQeIdentityJson());
            result = result && this.getMrEnclave().equals(other.getMrEnclave());
            result = result && this.getMrsigner().equals(other.getMrsigner());
            result = result && this.getStatus() == other.getStatus();
            return result && this.unknownFields.equals(other.unknownFields);
         }
      }

      public AndesCryptoKitProto.RemoteAttestation getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public ByteString getMrEnclave() {
         return this.mrEnclave_;
      }

      @Override
      public ByteString getMrsigner() {
         return this.mrsigner_;
      }

      @Override
      public ByteString getNonce() {
         return this.nonce_;
      }

      public Parser<AndesCryptoKitProto.RemoteAttestation> getParserForType() {
         return PARSER;
      }

      @Override
      public ByteString getPckCrl() {
         return this.pckCrl_;
      }

      @Override
      public ByteString getPemPckCertificate() {
         return this.pemPckCertificate_;
      }

      @Override
      public ByteString getQeIdentityJson() {
         return this.qeIdentityJson_;
      }

      @Override
      public ByteString getQuote() {
         return this.quote_;
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.nonce_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(1, this.nonce_);
            }

            if (!this.quote_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(2, this.quote_);
            }

            if (!this.pemPckCertificate_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(3, this.pemPckCertificate_);
            }

            if (!this.pckCrl_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(4, this.pckCrl_);
            }

            if (!this.tcbInfoJson_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(5, this.tcbInfoJson_);
            }

            if (!this.qeIdentityJson_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(6, this.qeIdentityJson_);
            }

            if (!this.mrEnclave_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(7, this.mrEnclave_);
            }

            if (!this.mrsigner_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(8, this.mrsigner_);
            }

            if (this.status_ != 0) {
               size += CodedOutputStream.computeInt32Size(9, this.status_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public int getStatus() {
         return this.status_;
      }

      @Override
      public ByteString getTcbInfoJson() {
         return this.tcbInfoJson_;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getNonce().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getQuote().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getPemPckCertificate().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getPckCrl().hashCode();
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getTcbInfoJson().hashCode();
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getQeIdentityJson().hashCode();
            hash = 37 * hash + 7;
            hash = 53 * hash + this.getMrEnclave().hashCode();
            hash = 37 * hash + 8;
            hash = 53 * hash + this.getMrsigner().hashCode();
            hash = 37 * hash + 9;
            hash = 53 * hash + this.getStatus();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      public FieldAccessorTable internalGetFieldAccessorTable() {
         return AndesCryptoKitProto.internal_static_RemoteAttestation_fieldAccessorTable
            .ensureFieldAccessorsInitialized(AndesCryptoKitProto.RemoteAttestation.class, AndesCryptoKitProto.RemoteAttestation.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public AndesCryptoKitProto.RemoteAttestation.Builder newBuilderForType() {
         return newBuilder();
      }

      @Override
      public AndesCryptoKitProto.RemoteAttestation.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new AndesCryptoKitProto.RemoteAttestation.Builder(parent);
      }

      @Override
      public AndesCryptoKitProto.RemoteAttestation.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new AndesCryptoKitProto.RemoteAttestation.Builder() : new AndesCryptoKitProto.RemoteAttestation.Builder().mergeFrom(this);
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.nonce_.isEmpty()) {
            output.writeBytes(1, this.nonce_);
         }

         if (!this.quote_.isEmpty()) {
            output.writeBytes(2, this.quote_);
         }

         if (!this.pemPckCertificate_.isEmpty()) {
            output.writeBytes(3, this.pemPckCertificate_);
         }

         if (!this.pckCrl_.isEmpty()) {
            output.writeBytes(4, this.pckCrl_);
         }

         if (!this.tcbInfoJson_.isEmpty()) {
            output.writeBytes(5, this.tcbInfoJson_);
         }

         if (!this.qeIdentityJson_.isEmpty()) {
            output.writeBytes(6, this.qeIdentityJson_);
         }

         if (!this.mrEnclave_.isEmpty()) {
            output.writeBytes(7, this.mrEnclave_);
         }

         if (!this.mrsigner_.isEmpty()) {
            output.writeBytes(8, this.mrsigner_);
         }

         if (this.status_ != 0) {
            output.writeInt32(9, this.status_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder
         extends com.google.protobuf.GeneratedMessageV3.Builder<AndesCryptoKitProto.RemoteAttestation.Builder>
         implements AndesCryptoKitProto.RemoteAttestationOrBuilder {
         private ByteString mrEnclave_ = ByteString.EMPTY;
         private ByteString mrsigner_ = ByteString.EMPTY;
         private ByteString nonce_ = ByteString.EMPTY;
         private ByteString pckCrl_ = ByteString.EMPTY;
         private ByteString pemPckCertificate_ = ByteString.EMPTY;
         private ByteString qeIdentityJson_ = ByteString.EMPTY;
         private ByteString quote_ = ByteString.EMPTY;
         private int status_;
         private ByteString tcbInfoJson_ = ByteString.EMPTY;

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         public static final Descriptor getDescriptor() {
            return AndesCryptoKitProto.internal_static_RemoteAttestation_descriptor;
         }

         private void maybeForceBuilderInitialization() {
            if (AndesCryptoKitProto.RemoteAttestation.alwaysUseFieldBuilders) {
            }
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder addRepeatedField(FieldDescriptor field, Object value) {
            return (AndesCryptoKitProto.RemoteAttestation.Builder)super.addRepeatedField(field, value);
         }

         @Override
         public AndesCryptoKitProto.RemoteAttestation build() {
            AndesCryptoKitProto.RemoteAttestation result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         @Override
         public AndesCryptoKitProto.RemoteAttestation buildPartial() {
            AndesCryptoKitProto.RemoteAttestation result = new AndesCryptoKitProto.RemoteAttestation(this);
            result.nonce_ = this.nonce_;
            result.quote_ = this.quote_;
            result.pemPckCertificate_ = this.pemPckCertificate_;
            result.pckCrl_ = this.pckCrl_;
            result.tcbInfoJson_ = this.tcbInfoJson_;
            result.qeIdentityJson_ = this.qeIdentityJson_;
            result.mrEnclave_ = this.mrEnclave_;
            result.mrsigner_ = this.mrsigner_;
            result.status_ = this.status_;
            this.onBuilt();
            return result;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clear() {
            super.clear();
            this.nonce_ = ByteString.EMPTY;
            this.quote_ = ByteString.EMPTY;
            this.pemPckCertificate_ = ByteString.EMPTY;
            this.pckCrl_ = ByteString.EMPTY;
            this.tcbInfoJson_ = ByteString.EMPTY;
            this.qeIdentityJson_ = ByteString.EMPTY;
            this.mrEnclave_ = ByteString.EMPTY;
            this.mrsigner_ = ByteString.EMPTY;
            this.status_ = 0;
            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clearField(FieldDescriptor field) {
            return (AndesCryptoKitProto.RemoteAttestation.Builder)super.clearField(field);
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clearMrEnclave() {
            this.mrEnclave_ = AndesCryptoKitProto.RemoteAttestation.getDefaultInstance().getMrEnclave();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clearMrsigner() {
            this.mrsigner_ = AndesCryptoKitProto.RemoteAttestation.getDefaultInstance().getMrsigner();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clearNonce() {
            this.nonce_ = AndesCryptoKitProto.RemoteAttestation.getDefaultInstance().getNonce();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clearOneof(OneofDescriptor oneof) {
            return (AndesCryptoKitProto.RemoteAttestation.Builder)super.clearOneof(oneof);
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clearPckCrl() {
            this.pckCrl_ = AndesCryptoKitProto.RemoteAttestation.getDefaultInstance().getPckCrl();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clearPemPckCertificate() {
            this.pemPckCertificate_ = AndesCryptoKitProto.RemoteAttestation.getDefaultInstance().getPemPckCertificate();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clearQeIdentityJson() {
            this.qeIdentityJson_ = AndesCryptoKitProto.RemoteAttestation.getDefaultInstance().getQeIdentityJson();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clearQuote() {
            this.quote_ = AndesCryptoKitProto.RemoteAttestation.getDefaultInstance().getQuote();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clearStatus() {
            this.status_ = 0;
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clearTcbInfoJson() {
            this.tcbInfoJson_ = AndesCryptoKitProto.RemoteAttestation.getDefaultInstance().getTcbInfoJson();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder clone() {
            return (AndesCryptoKitProto.RemoteAttestation.Builder)super.clone();
         }

         public AndesCryptoKitProto.RemoteAttestation getDefaultInstanceForType() {
            return AndesCryptoKitProto.RemoteAttestation.getDefaultInstance();
         }

         @Override
         public Descriptor getDescriptorForType() {
            return AndesCryptoKitProto.internal_static_RemoteAttestation_descriptor;
         }

         @Override
         public ByteString getMrEnclave() {
            return this.mrEnclave_;
         }

         @Override
         public ByteString getMrsigner() {
            return this.mrsigner_;
         }

         @Override
         public ByteString getNonce() {
            return this.nonce_;
         }

         @Override
         public ByteString getPckCrl() {
            return this.pckCrl_;
         }

         @Override
         public ByteString getPemPckCertificate() {
            return this.pemPckCertificate_;
         }

         @Override
         public ByteString getQeIdentityJson() {
            return this.qeIdentityJson_;
         }

         @Override
         public ByteString getQuote() {
            return this.quote_;
         }

         @Override
         public int getStatus() {
            return this.status_;
         }

         @Override
         public ByteString getTcbInfoJson() {
            return this.tcbInfoJson_;
         }

         @Override
         public FieldAccessorTable internalGetFieldAccessorTable() {
            return AndesCryptoKitProto.internal_static_RemoteAttestation_fieldAccessorTable
               .ensureFieldAccessorsInitialized(AndesCryptoKitProto.RemoteAttestation.class, AndesCryptoKitProto.RemoteAttestation.Builder.class);
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder mergeFrom(AndesCryptoKitProto.RemoteAttestation other) {
            if (other == AndesCryptoKitProto.RemoteAttestation.getDefaultInstance()) {
               return this;
            } else {
               if (other.getNonce() != ByteString.EMPTY) {
                  this.setNonce(other.getNonce());
               }

               if (other.getQuote() != ByteString.EMPTY) {
                  this.setQuote(other.getQuote());
               }

               if (other.getPemPckCertificate() != ByteString.EMPTY) {
                  this.setPemPckCertificate(other.getPemPckCertificate());
               }

               if (other.getPckCrl() != ByteString.EMPTY) {
                  this.setPckCrl(other.getPckCrl());
               }

               if (other.getTcbInfoJson() != ByteString.EMPTY) {
                  this.setTcbInfoJson(other.getTcbInfoJson());
               }

               if (other.getQeIdentityJson() != ByteString.EMPTY) {
                  this.setQeIdentityJson(other.getQeIdentityJson());
               }

               if (other.getMrEnclave() != ByteString.EMPTY) {
                  this.setMrEnclave(other.getMrEnclave());
               }

               if (other.getMrsigner() != ByteString.EMPTY) {
                  this.setMrsigner(other.getMrsigner());
               }

               if (other.getStatus() != 0) {
                  this.setStatus(other.getStatus());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AndesCryptoKitProto.RemoteAttestation parsedMessage = null;

            try {
               parsedMessage = (AndesCryptoKitProto.RemoteAttestation)AndesCryptoKitProto.RemoteAttestation.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (AndesCryptoKitProto.RemoteAttestation)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }
            }

            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder mergeFrom(Message other) {
            if (other instanceof AndesCryptoKitProto.RemoteAttestation) {
               return this.mergeFrom((AndesCryptoKitProto.RemoteAttestation)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public final AndesCryptoKitProto.RemoteAttestation.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (AndesCryptoKitProto.RemoteAttestation.Builder)super.mergeUnknownFields(unknownFields);
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder setField(FieldDescriptor field, Object value) {
            return (AndesCryptoKitProto.RemoteAttestation.Builder)super.setField(field, value);
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder setMrEnclave(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.mrEnclave_ = value;
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder setMrsigner(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.mrsigner_ = value;
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder setNonce(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.nonce_ = value;
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder setPckCrl(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.pckCrl_ = value;
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder setPemPckCertificate(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.pemPckCertificate_ = value;
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder setQeIdentityJson(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.qeIdentityJson_ = value;
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder setQuote(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.quote_ = value;
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
            return (AndesCryptoKitProto.RemoteAttestation.Builder)super.setRepeatedField(field, index, value);
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder setStatus(int value) {
            this.status_ = value;
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.RemoteAttestation.Builder setTcbInfoJson(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.tcbInfoJson_ = value;
               this.onChanged();
               return this;
            }
         }

         public final AndesCryptoKitProto.RemoteAttestation.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (AndesCryptoKitProto.RemoteAttestation.Builder)super.setUnknownFieldsProto3(unknownFields);
         }
      }
   }

   public interface RemoteAttestationOrBuilder extends MessageOrBuilder {
      ByteString getMrEnclave();

      ByteString getMrsigner();

      ByteString getNonce();

      ByteString getPckCrl();

      ByteString getPemPckCertificate();

      ByteString getQeIdentityJson();

      ByteString getQuote();

      int getStatus();

      ByteString getTcbInfoJson();
   }

   public static final class ServerMaterial extends GeneratedMessageV3 implements ServerMaterialOrBuilder {
      public static final int ASYMCIPHERDEK_FIELD_NUMBER = 2;
      public static final int SYMCIPHERDEK_FIELD_NUMBER = 1;
      private static final long serialVersionUID = 0L;
      private static final AndesCryptoKitProto.ServerMaterial DEFAULT_INSTANCE = new AndesCryptoKitProto.ServerMaterial();
      private static final Parser<AndesCryptoKitProto.ServerMaterial> PARSER = new AbstractParser<AndesCryptoKitProto.ServerMaterial>() {
         public AndesCryptoKitProto.ServerMaterial parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return new AndesCryptoKitProto.ServerMaterial(input, extensionRegistry);
         }
      };
      private ByteString asymCipherDEK_;
      private byte memoizedIsInitialized = -1;
      private ByteString symCipherDEK_;

      private ServerMaterial(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private ServerMaterial() {
         this.symCipherDEK_ = ByteString.EMPTY;
         this.asymCipherDEK_ = ByteString.EMPTY;
      }

      private ServerMaterial(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.symCipherDEK_ = input.readBytes();
                     break;
                  case 18:
                     this.asymCipherDEK_ = input.readBytes();
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static AndesCryptoKitProto.ServerMaterial getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptor getDescriptor() {
         return AndesCryptoKitProto.internal_static_ServerMaterial_descriptor;
      }

      public static AndesCryptoKitProto.ServerMaterial.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static AndesCryptoKitProto.ServerMaterial.Builder newBuilder(AndesCryptoKitProto.ServerMaterial prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static AndesCryptoKitProto.ServerMaterial parseDelimitedFrom(InputStream input) throws IOException {
         return (AndesCryptoKitProto.ServerMaterial)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.ServerMaterial parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.ServerMaterial)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.ServerMaterial parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ServerMaterial)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.ServerMaterial parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ServerMaterial)PARSER.parseFrom(data, extensionRegistry);
      }

      public static AndesCryptoKitProto.ServerMaterial parseFrom(CodedInputStream input) throws IOException {
         return (AndesCryptoKitProto.ServerMaterial)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.ServerMaterial parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.ServerMaterial)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.ServerMaterial parseFrom(InputStream input) throws IOException {
         return (AndesCryptoKitProto.ServerMaterial)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.ServerMaterial parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.ServerMaterial)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.ServerMaterial parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ServerMaterial)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.ServerMaterial parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ServerMaterial)PARSER.parseFrom(data, extensionRegistry);
      }

      public static AndesCryptoKitProto.ServerMaterial parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ServerMaterial)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.ServerMaterial parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ServerMaterial)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<AndesCryptoKitProto.ServerMaterial> parser() {
         return PARSER;
      }

      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof AndesCryptoKitProto.ServerMaterial)) {
            return super.equals(obj);
         } else {
            AndesCryptoKitProto.ServerMaterial other = (AndesCryptoKitProto.ServerMaterial)obj;
            boolean result = true;
            result = result && this.getSymCipherDEK().equals(other.getSymCipherDEK());
            result = result && this.getAsymCipherDEK().equals(other.getAsymCipherDEK());
            return result && this.unknownFields.equals(other.unknownFields);
         }
      }

      @Override
      public ByteString getAsymCipherDEK() {
         return this.asymCipherDEK_;
      }

      public AndesCryptoKitProto.ServerMaterial getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public Parser<AndesCryptoKitProto.ServerMaterial> getParserForType() {
         return PARSER;
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.symCipherDEK_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(1, this.symCipherDEK_);
            }

            if (!this.asymCipherDEK_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(2, this.asymCipherDEK_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public ByteString getSymCipherDEK() {
         return this.symCipherDEK_;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getSymCipherDEK().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getAsymCipherDEK().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      public FieldAccessorTable internalGetFieldAccessorTable() {
         return AndesCryptoKitProto.internal_static_ServerMaterial_fieldAccessorTable
            .ensureFieldAccessorsInitialized(AndesCryptoKitProto.ServerMaterial.class, AndesCryptoKitProto.ServerMaterial.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public AndesCryptoKitProto.ServerMaterial.Builder newBuilderForType() {
         return newBuilder();
      }

      @Override
      public AndesCryptoKitProto.ServerMaterial.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new AndesCryptoKitProto.ServerMaterial.Builder(parent);
      }

      @Override
      public AndesCryptoKitProto.ServerMaterial.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new AndesCryptoKitProto.ServerMaterial.Builder() : new AndesCryptoKitProto.ServerMaterial.Builder().mergeFrom(this);
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.symCipherDEK_.isEmpty()) {
            output.writeBytes(1, this.symCipherDEK_);
         }

         if (!this.asymCipherDEK_.isEmpty()) {
            output.writeBytes(2, this.asymCipherDEK_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder
         extends com.google.protobuf.GeneratedMessageV3.Builder<AndesCryptoKitProto.ServerMaterial.Builder>
         implements AndesCryptoKitProto.ServerMaterialOrBuilder {
         private ByteString asymCipherDEK_ = ByteString.EMPTY;
         private ByteString symCipherDEK_ = ByteString.EMPTY;

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         public static final Descriptor getDescriptor() {
            return AndesCryptoKitProto.internal_static_ServerMaterial_descriptor;
         }

         private void maybeForceBuilderInitialization() {
            if (AndesCryptoKitProto.ServerMaterial.alwaysUseFieldBuilders) {
            }
         }

         public AndesCryptoKitProto.ServerMaterial.Builder addRepeatedField(FieldDescriptor field, Object value) {
            return (AndesCryptoKitProto.ServerMaterial.Builder)super.addRepeatedField(field, value);
         }

         @Override
         public AndesCryptoKitProto.ServerMaterial build() {
            AndesCryptoKitProto.ServerMaterial result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         @Override
         public AndesCryptoKitProto.ServerMaterial buildPartial() {
            AndesCryptoKitProto.ServerMaterial result = new AndesCryptoKitProto.ServerMaterial(this);
            result.symCipherDEK_ = this.symCipherDEK_;
            result.asymCipherDEK_ = this.asymCipherDEK_;
            this.onBuilt();
            return result;
         }

         public AndesCryptoKitProto.ServerMaterial.Builder clear() {
            super.clear();
            this.symCipherDEK_ = ByteString.EMPTY;
            this.asymCipherDEK_ = ByteString.EMPTY;
            return this;
         }

         public AndesCryptoKitProto.ServerMaterial.Builder clearAsymCipherDEK() {
            this.asymCipherDEK_ = AndesCryptoKitProto.ServerMaterial.getDefaultInstance().getAsymCipherDEK();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.ServerMaterial.Builder clearField(FieldDescriptor field) {
            return (AndesCryptoKitProto.ServerMaterial.Builder)super.clearField(field);
         }

         public AndesCryptoKitProto.ServerMaterial.Builder clearOneof(OneofDescriptor oneof) {
            return (AndesCryptoKitProto.ServerMaterial.Builder)super.clearOneof(oneof);
         }

         public AndesCryptoKitProto.ServerMaterial.Builder clearSymCipherDEK() {
            this.symCipherDEK_ = AndesCryptoKitProto.ServerMaterial.getDefaultInstance().getSymCipherDEK();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.ServerMaterial.Builder clone() {
            return (AndesCryptoKitProto.ServerMaterial.Builder)super.clone();
         }

         @Override
         public ByteString getAsymCipherDEK() {
            return this.asymCipherDEK_;
         }

         public AndesCryptoKitProto.ServerMaterial getDefaultInstanceForType() {
            return AndesCryptoKitProto.ServerMaterial.getDefaultInstance();
         }

         @Override
         public Descriptor getDescriptorForType() {
            return AndesCryptoKitProto.internal_static_ServerMaterial_descriptor;
         }

         @Override
         public ByteString getSymCipherDEK() {
            return this.symCipherDEK_;
         }

         @Override
         public FieldAccessorTable internalGetFieldAccessorTable() {
            return AndesCryptoKitProto.internal_static_ServerMaterial_fieldAccessorTable
               .ensureFieldAccessorsInitialized(AndesCryptoKitProto.ServerMaterial.class, AndesCryptoKitProto.ServerMaterial.Builder.class);
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }

         public AndesCryptoKitProto.ServerMaterial.Builder mergeFrom(AndesCryptoKitProto.ServerMaterial other) {
            if (other == AndesCryptoKitProto.ServerMaterial.getDefaultInstance()) {
               return this;
            } else {
               if (other.getSymCipherDEK() != ByteString.EMPTY) {
                  this.setSymCipherDEK(other.getSymCipherDEK());
               }

               if (other.getAsymCipherDEK() != ByteString.EMPTY) {
                  this.setAsymCipherDEK(other.getAsymCipherDEK());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.ServerMaterial.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AndesCryptoKitProto.ServerMaterial parsedMessage = null;

            try {
               parsedMessage = (AndesCryptoKitProto.ServerMaterial)AndesCryptoKitProto.ServerMaterial.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (AndesCryptoKitProto.ServerMaterial)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }
            }

            return this;
         }

         public AndesCryptoKitProto.ServerMaterial.Builder mergeFrom(Message other) {
            if (other instanceof AndesCryptoKitProto.ServerMaterial) {
               return this.mergeFrom((AndesCryptoKitProto.ServerMaterial)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public final AndesCryptoKitProto.ServerMaterial.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (AndesCryptoKitProto.ServerMaterial.Builder)super.mergeUnknownFields(unknownFields);
         }

         public AndesCryptoKitProto.ServerMaterial.Builder setAsymCipherDEK(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.asymCipherDEK_ = value;
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.ServerMaterial.Builder setField(FieldDescriptor field, Object value) {
            return (AndesCryptoKitProto.ServerMaterial.Builder)super.setField(field, value);
         }

         public AndesCryptoKitProto.ServerMaterial.Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
            return (AndesCryptoKitProto.ServerMaterial.Builder)super.setRepeatedField(field, index, value);
         }

         public AndesCryptoKitProto.ServerMaterial.Builder setSymCipherDEK(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.symCipherDEK_ = value;
               this.onChanged();
               return this;
            }
         }

         public final AndesCryptoKitProto.ServerMaterial.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (AndesCryptoKitProto.ServerMaterial.Builder)super.setUnknownFieldsProto3(unknownFields);
         }
      }
   }

   public interface ServerMaterialOrBuilder extends MessageOrBuilder {
      ByteString getAsymCipherDEK();

      ByteString getSymCipherDEK();
   }

   public static final class ClientMaterial extends GeneratedMessageV3 implements ClientMaterialOrBuilder {
      public static final int KEYSTORECIPHERDEK_FIELD_NUMBER = 1;
      public static final int SECIPHERDEK_FIELD_NUMBER = 2;
      public static final int SHA256DEK_FIELD_NUMBER = 3;
      private static final long serialVersionUID = 0L;
      private static final AndesCryptoKitProto.ClientMaterial DEFAULT_INSTANCE = new AndesCryptoKitProto.ClientMaterial();
      private static final Parser<AndesCryptoKitProto.ClientMaterial> PARSER = new AbstractParser<AndesCryptoKitProto.ClientMaterial>() {
         public AndesCryptoKitProto.ClientMaterial parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return new AndesCryptoKitProto.ClientMaterial(input, extensionRegistry);
         }
      };
      private ByteString keystoreCipherDEK_;
      private byte memoizedIsInitialized = -1;
      private ByteString seCipherDEK_;
      private ByteString sha256DEK_;

      private ClientMaterial(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private ClientMaterial() {
         this.keystoreCipherDEK_ = ByteString.EMPTY;
         this.seCipherDEK_ = ByteString.EMPTY;
         this.sha256DEK_ = ByteString.EMPTY;
      }

      private ClientMaterial(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     this.keystoreCipherDEK_ = input.readBytes();
                     break;
                  case 18:
                     this.seCipherDEK_ = input.readBytes();
                     break;
                  case 26:
                     this.sha256DEK_ = input.readBytes();
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static AndesCryptoKitProto.ClientMaterial getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static final Descriptor getDescriptor() {
         return AndesCryptoKitProto.internal_static_ClientMaterial_descriptor;
      }

      public static AndesCryptoKitProto.ClientMaterial.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static AndesCryptoKitProto.ClientMaterial.Builder newBuilder(AndesCryptoKitProto.ClientMaterial prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public static AndesCryptoKitProto.ClientMaterial parseDelimitedFrom(InputStream input) throws IOException {
         return (AndesCryptoKitProto.ClientMaterial)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.ClientMaterial parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.ClientMaterial)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.ClientMaterial parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ClientMaterial)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.ClientMaterial parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ClientMaterial)PARSER.parseFrom(data, extensionRegistry);
      }

      public static AndesCryptoKitProto.ClientMaterial parseFrom(CodedInputStream input) throws IOException {
         return (AndesCryptoKitProto.ClientMaterial)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.ClientMaterial parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.ClientMaterial)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.ClientMaterial parseFrom(InputStream input) throws IOException {
         return (AndesCryptoKitProto.ClientMaterial)GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static AndesCryptoKitProto.ClientMaterial parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return (AndesCryptoKitProto.ClientMaterial)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static AndesCryptoKitProto.ClientMaterial parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ClientMaterial)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.ClientMaterial parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ClientMaterial)PARSER.parseFrom(data, extensionRegistry);
      }

      public static AndesCryptoKitProto.ClientMaterial parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ClientMaterial)PARSER.parseFrom(data);
      }

      public static AndesCryptoKitProto.ClientMaterial parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return (AndesCryptoKitProto.ClientMaterial)PARSER.parseFrom(data, extensionRegistry);
      }

      public static Parser<AndesCryptoKitProto.ClientMaterial> parser() {
         return PARSER;
      }

      @Override
      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof AndesCryptoKitProto.ClientMaterial)) {
            return super.equals(obj);
         } else {
            AndesCryptoKitProto.ClientMaterial other = (AndesCryptoKitProto.ClientMaterial)obj;
            boolean result = true;
            result = result && this.getKeystoreCipherDEK().equals(other.getKeystoreCipherDEK());
            result = result && this.getSeCipherDEK().equals(other.getSeCipherDEK());
            result = result && this.getSha256DEK().equals(other.getSha256DEK());
            return result && this.unknownFields.equals(other.unknownFields);
         }
      }

      public AndesCryptoKitProto.ClientMaterial getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      @Override
      public ByteString getKeystoreCipherDEK() {
         return this.keystoreCipherDEK_;
      }

      public Parser<AndesCryptoKitProto.ClientMaterial> getParserForType() {
         return PARSER;
      }

      @Override
      public ByteString getSeCipherDEK() {
         return this.seCipherDEK_;
      }

      @Override
      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (!this.keystoreCipherDEK_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(1, this.keystoreCipherDEK_);
            }

            if (!this.seCipherDEK_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(2, this.seCipherDEK_);
            }

            if (!this.sha256DEK_.isEmpty()) {
               size += CodedOutputStream.computeBytesSize(3, this.sha256DEK_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      @Override
      public ByteString getSha256DEK() {
         return this.sha256DEK_;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      @Override
      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getKeystoreCipherDEK().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getSeCipherDEK().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getSha256DEK().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      @Override
      public FieldAccessorTable internalGetFieldAccessorTable() {
         return AndesCryptoKitProto.internal_static_ClientMaterial_fieldAccessorTable
            .ensureFieldAccessorsInitialized(AndesCryptoKitProto.ClientMaterial.class, AndesCryptoKitProto.ClientMaterial.Builder.class);
      }

      @Override
      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public AndesCryptoKitProto.ClientMaterial.Builder newBuilderForType() {
         return newBuilder();
      }

      @Override
      public AndesCryptoKitProto.ClientMaterial.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new AndesCryptoKitProto.ClientMaterial.Builder(parent);
      }

      @Override
      public AndesCryptoKitProto.ClientMaterial.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new AndesCryptoKitProto.ClientMaterial.Builder() : new AndesCryptoKitProto.ClientMaterial.Builder().mergeFrom(this);
      }

      @Override
      public void writeTo(CodedOutputStream output) throws IOException {
         if (!this.keystoreCipherDEK_.isEmpty()) {
            output.writeBytes(1, this.keystoreCipherDEK_);
         }

         if (!this.seCipherDEK_.isEmpty()) {
            output.writeBytes(2, this.seCipherDEK_);
         }

         if (!this.sha256DEK_.isEmpty()) {
            output.writeBytes(3, this.sha256DEK_);
         }

         this.unknownFields.writeTo(output);
      }

      public static final class Builder
         extends com.google.protobuf.GeneratedMessageV3.Builder<AndesCryptoKitProto.ClientMaterial.Builder>
         implements AndesCryptoKitProto.ClientMaterialOrBuilder {
         private ByteString keystoreCipherDEK_ = ByteString.EMPTY;
         private ByteString seCipherDEK_ = ByteString.EMPTY;
         private ByteString sha256DEK_ = ByteString.EMPTY;

         private Builder() {
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
         }

         public static final Descriptor getDescriptor() {
            return AndesCryptoKitProto.internal_static_ClientMaterial_descriptor;
         }

         private void maybeForceBuilderInitialization() {
            if (AndesCryptoKitProto.ClientMaterial.alwaysUseFieldBuilders) {
            }
         }

         public AndesCryptoKitProto.ClientMaterial.Builder addRepeatedField(FieldDescriptor field, Object value) {
            return (AndesCryptoKitProto.ClientMaterial.Builder)super.addRepeatedField(field, value);
         }

         @Override
         public AndesCryptoKitProto.ClientMaterial build() {
            AndesCryptoKitProto.ClientMaterial result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         @Override
         public AndesCryptoKitProto.ClientMaterial buildPartial() {
            AndesCryptoKitProto.ClientMaterial result = new AndesCryptoKitProto.ClientMaterial(this);
            result.keystoreCipherDEK_ = this.keystoreCipherDEK_;
            result.seCipherDEK_ = this.seCipherDEK_;
            result.sha256DEK_ = this.sha256DEK_;
            this.onBuilt();
            return result;
         }

         public AndesCryptoKitProto.ClientMaterial.Builder clear() {
            super.clear();
            this.keystoreCipherDEK_ = ByteString.EMPTY;
            this.seCipherDEK_ = ByteString.EMPTY;
            this.sha256DEK_ = ByteString.EMPTY;
            return this;
         }

         public AndesCryptoKitProto.ClientMaterial.Builder clearField(FieldDescriptor field) {
            return (AndesCryptoKitProto.ClientMaterial.Builder)super.clearField(field);
         }

         public AndesCryptoKitProto.ClientMaterial.Builder clearKeystoreCipherDEK() {
            this.keystoreCipherDEK_ = AndesCryptoKitProto.ClientMaterial.getDefaultInstance().getKeystoreCipherDEK();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.ClientMaterial.Builder clearOneof(OneofDescriptor oneof) {
            return (AndesCryptoKitProto.ClientMaterial.Builder)super.clearOneof(oneof);
         }

         public AndesCryptoKitProto.ClientMaterial.Builder clearSeCipherDEK() {
            this.seCipherDEK_ = AndesCryptoKitProto.ClientMaterial.getDefaultInstance().getSeCipherDEK();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.ClientMaterial.Builder clearSha256DEK() {
            this.sha256DEK_ = AndesCryptoKitProto.ClientMaterial.getDefaultInstance().getSha256DEK();
            this.onChanged();
            return this;
         }

         public AndesCryptoKitProto.ClientMaterial.Builder clone() {
            return (AndesCryptoKitProto.ClientMaterial.Builder)super.clone();
         }

         public AndesCryptoKitProto.ClientMaterial getDefaultInstanceForType() {
            return AndesCryptoKitProto.ClientMaterial.getDefaultInstance();
         }

         @Override
         public Descriptor getDescriptorForType() {
            return AndesCryptoKitProto.internal_static_ClientMaterial_descriptor;
         }

         @Override
         public ByteString getKeystoreCipherDEK() {
            return this.keystoreCipherDEK_;
         }

         @Override
         public ByteString getSeCipherDEK() {
            return this.seCipherDEK_;
         }

         @Override
         public ByteString getSha256DEK() {
            return this.sha256DEK_;
         }

         @Override
         public FieldAccessorTable internalGetFieldAccessorTable() {
            return AndesCryptoKitProto.internal_static_ClientMaterial_fieldAccessorTable
               .ensureFieldAccessorsInitialized(AndesCryptoKitProto.ClientMaterial.class, AndesCryptoKitProto.ClientMaterial.Builder.class);
         }

         @Override
         public final boolean isInitialized() {
            return true;
         }

         public AndesCryptoKitProto.ClientMaterial.Builder mergeFrom(AndesCryptoKitProto.ClientMaterial other) {
            if (other == AndesCryptoKitProto.ClientMaterial.getDefaultInstance()) {
               return this;
            } else {
               if (other.getKeystoreCipherDEK() != ByteString.EMPTY) {
                  this.setKeystoreCipherDEK(other.getKeystoreCipherDEK());
               }

               if (other.getSeCipherDEK() != ByteString.EMPTY) {
                  this.setSeCipherDEK(other.getSeCipherDEK());
               }

               if (other.getSha256DEK() != ByteString.EMPTY) {
                  this.setSha256DEK(other.getSha256DEK());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.ClientMaterial.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            AndesCryptoKitProto.ClientMaterial parsedMessage = null;

            try {
               parsedMessage = (AndesCryptoKitProto.ClientMaterial)AndesCryptoKitProto.ClientMaterial.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (AndesCryptoKitProto.ClientMaterial)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }
            }

            return this;
         }

         public AndesCryptoKitProto.ClientMaterial.Builder mergeFrom(Message other) {
            if (other instanceof AndesCryptoKitProto.ClientMaterial) {
               return this.mergeFrom((AndesCryptoKitProto.ClientMaterial)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public final AndesCryptoKitProto.ClientMaterial.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (AndesCryptoKitProto.ClientMaterial.Builder)super.mergeUnknownFields(unknownFields);
         }

         public AndesCryptoKitProto.ClientMaterial.Builder setField(FieldDescriptor field, Object value) {
            return (AndesCryptoKitProto.ClientMaterial.Builder)super.setField(field, value);
         }

         public AndesCryptoKitProto.ClientMaterial.Builder setKeystoreCipherDEK(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.keystoreCipherDEK_ = value;
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.ClientMaterial.Builder setRepeatedField(FieldDescriptor field, int index, Object value) {
            return (AndesCryptoKitProto.ClientMaterial.Builder)super.setRepeatedField(field, index, value);
         }

         public AndesCryptoKitProto.ClientMaterial.Builder setSeCipherDEK(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.seCipherDEK_ = value;
               this.onChanged();
               return this;
            }
         }

         public AndesCryptoKitProto.ClientMaterial.Builder setSha256DEK(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.sha256DEK_ = value;
               this.onChanged();
               return this;
            }
         }

         public final AndesCryptoKitProto.ClientMaterial.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (AndesCryptoKitProto.ClientMaterial.Builder)super.setUnknownFieldsProto3(unknownFields);
         }
      }
   }

   public interface ClientMaterialOrBuilder extends MessageOrBuilder {
      ByteString getKeystoreCipherDEK();

      ByteString getSeCipherDEK();

      ByteString getSha256DEK();
   }
}
