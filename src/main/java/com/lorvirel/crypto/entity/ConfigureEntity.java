/*
 * Instances come only from newBuilder, since the constructor is private. build copies the
 * builder's three values into final fields, so later builder calls do not change an entity already
 * built. Nothing is checked, and any value left unset is null.
 */
package com.lorvirel.crypto.entity;

import com.lorvirel.crypto.enums.EnvironmentType;
import com.lorvirel.crypto.enums.RemoteAttestationType;

/**
 * A scheme's settings: the environment, the server's public key (Base64 X.509) and, for SGX, when
 * to ask for remote attestation.
 */
public final class ConfigureEntity {
    private final EnvironmentType environment;
    private final String publicKey;
    private final RemoteAttestationType remoteAttestationType;

    private ConfigureEntity(Builder builder) {
        environment = builder.environment;
        publicKey = builder.publicKey;
        remoteAttestationType = builder.remoteAttestationType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPublicKey() {
        return publicKey;
    }

    public RemoteAttestationType getRemoteAttestationType() {
        return remoteAttestationType;
    }

    public static final class Builder {
        private EnvironmentType environment;
        private String publicKey;
        private RemoteAttestationType remoteAttestationType;

        private Builder() {
        }

        public Builder setEnvironment(EnvironmentType environment) {
            this.environment = environment;
            return this;
        }

        public Builder setPublicKey(String publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        public Builder setRemoteAttestationType(RemoteAttestationType remoteAttestationType) {
            this.remoteAttestationType = remoteAttestationType;
            return this;
        }

        /**
         * Can be called more than once; each call gives a separate entity holding the builder's
         * current values.
         */
        public ConfigureEntity build() {
            return new ConfigureEntity(this);
        }
    }
}
