package unnamed;

/**
 * Adds no members. It only fixes TranscodeOptions' first type argument to TypedBuilder itself.
 */
public final class TypedBuilder<TranscodeType> extends TranscodeOptions<TypedBuilder<TranscodeType>, TranscodeType> {
}
