/*
 * A mutable holder with no logic: each field is null until its setter runs. Getters return the
 * stored arrays themselves, so changing a returned array changes the entity.
 */
package com.lorvirel.crypto.entity;

/**
 * The plain data key, its IV and the TLV cipher material that carries them sealed.
 */
public class CipherMaterialEntity {
    private byte[] key;
    private byte[] iv;
    private byte[] tlvCipherMaterial;

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public byte[] getTlvCipherMaterial() {
        return tlvCipherMaterial;
    }

    public void setTlvCipherMaterial(byte[] tlvCipherMaterial) {
        this.tlvCipherMaterial = tlvCipherMaterial;
    }
}
