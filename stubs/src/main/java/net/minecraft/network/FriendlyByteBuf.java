// Stand-in for the game's FriendlyByteBuf (see README, "The stand-in host"): bytes written, then read back in order.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    /**
     * Holds a fixed 4096 bytes, so writing past them throws BufferOverflowException where the
     * game's buffer grows, and reading past what was written gives zeros.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(4096);
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        bytes.putInt(value);
        return this;
    }

    public int readInt() {
        int value = bytes.getInt(readerIndex);
        readerIndex += Integer.BYTES;
        return value;
    }

    public FriendlyByteBuf writeLong(long value) {
        bytes.putLong(value);
        return this;
    }

    public long readLong() {
        long value = bytes.getLong(readerIndex);
        readerIndex += Long.BYTES;
        return value;
    }

    public FriendlyByteBuf writeFloat(float value) {
        bytes.putFloat(value);
        return this;
    }

    public float readFloat() {
        float value = bytes.getFloat(readerIndex);
        readerIndex += Float.BYTES;
        return value;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return bytes.get(readerIndex++) != 0;
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        return writeLong(pos.asLong());
    }

    public BlockPos readBlockPos() {
        return BlockPos.of(readLong());
    }
}
