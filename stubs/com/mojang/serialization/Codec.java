// Stand-in for DataFixerUpper: plain replacement written from the mod's calls.
package com.mojang.serialization;

import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;

/** A persistent value codec; the stand-in only names the value type (no DynamicOps). */
public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        @Override
        public Tag toTag(Integer value) {
            return NumericTag.valueOf(value);
        }

        @Override
        public Integer fromTag(Tag tag) {
            // Throws on a non-numeric tag, where DataFixerUpper gives an error result.
            return tag.asNumber().map(Number::intValue).orElseThrow();
        }

        @Override
        public String toString() {
            return "Codec.INT";
        }
    };
    Codec<Boolean> BOOL = new Codec<>() {
        @Override
        public Tag toTag(Boolean value) {
            return NumericTag.valueOf((byte) (value ? 1 : 0));
        }

        @Override
        public Boolean fromTag(Tag tag) {
            return tag.asNumber().map(n -> n.byteValue() != 0).orElseThrow();
        }

        @Override
        public String toString() {
            return "Codec.BOOL";
        }
    };

    /** The stand-in saves as NBT only (ValueOutput.store/ValueInput.read): a value to a tag and back. */
    default Tag toTag(A value) {
        throw new UnsupportedOperationException(this + " cannot save values");
    }

    default A fromTag(Tag tag) {
        throw new UnsupportedOperationException(this + " cannot load values");
    }
}
