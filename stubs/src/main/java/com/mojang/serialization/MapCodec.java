// Stand-in for DataFixerUpper's MapCodec (see README, "The stand-in host"): a plain placeholder, since DataFixerUpper
// isn't served and nothing here serialises blocks through codecs.
package com.mojang.serialization;

public final class MapCodec<A> {
}
