// Stand-in for the game's NbtIo (see README, "The stand-in host"): binary NBT files, uncompressed.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NbtIo {
    private NbtIo() {
    }

    public static void write(CompoundTag tag, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
            out.writeByte(Tag.TAG_COMPOUND);
            out.writeUTF("");
            tag.write(out);
        }
    }

    /** The compound in the file, or null when there is no such file. */
    public static CompoundTag read(Path file) throws IOException {
        if (!Files.exists(file)) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
            // The root's type byte and name are read and dropped, and the body is always parsed as
            // a compound, where the game throws if the root is not a compound.
            in.readByte();
            in.readUTF();
            return (CompoundTag) readTag(Tag.TAG_COMPOUND, in);
        }
    }

    private static Tag readTag(byte id, DataInput in) throws IOException {
        switch (id) {
            case Tag.TAG_BYTE:
                return new NumericTag(id, in.readByte());
            case Tag.TAG_INT:
                return new NumericTag(id, in.readInt());
            case Tag.TAG_LONG:
                return LongTag.valueOf(in.readLong());
            case Tag.TAG_FLOAT:
                return new NumericTag(id, in.readFloat());
            case Tag.TAG_DOUBLE:
                return new NumericTag(id, in.readDouble());
            case Tag.TAG_STRING:
                return new StringTag(in.readUTF());
            case Tag.TAG_LIST:
                ListTag list = new ListTag();
                byte type = in.readByte();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add(readTag(type, in));
                }
                return list;
            case Tag.TAG_COMPOUND:
                CompoundTag compound = new CompoundTag();
                for (byte next = in.readByte(); next != Tag.TAG_END; next = in.readByte()) {
                    String key = in.readUTF();
                    compound.put(key, readTag(next, in));
                }
                return compound;
            // Short, array and other tag types end here with an IOException, while the game reads
            // each of them.
            default:
                throw new IOException("Unknown NBT type " + id);
        }
    }
}
