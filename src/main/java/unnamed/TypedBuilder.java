/*
 * Glide TransitionOptions subclass with no members of its own, naming itself as the
 * self-referencing type parameter.
 */
package unnamed;

import com.bumptech.glide.TransitionOptions;

public final class TypedBuilder<TranscodeType> extends TransitionOptions<TypedBuilder<TranscodeType>, TranscodeType> {
}
