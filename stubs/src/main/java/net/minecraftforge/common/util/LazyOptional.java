// Stand-in for Minecraft Forge 47.x, which is not available here: plain behaviour for the mod to run on.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** What a capability lookup hands back: a value made the first time it is asked for, or nothing. */
public class LazyOptional<T> {
	private static final LazyOptional<Object> NOTHING = new LazyOptional<>(null);
	private Supplier<T> maker;
	private T value;

	private LazyOptional(Supplier<T> maker) {
		this.maker = maker;
	}

	public static <T> LazyOptional<T> of(Supplier<T> maker) {
		return new LazyOptional<>(maker);
	}

	public static <T> LazyOptional<T> empty() {
		return NOTHING.cast();
	}

	@SuppressWarnings("unchecked")
	public <X> LazyOptional<X> cast() {
		return (LazyOptional<X>) this;
	}

	/** The value as a plain Optional; the maker runs on the first call only. */
	public Optional<T> resolve() {
		if (maker != null) {
			value = maker.get();
			maker = null;
		}
		return Optional.ofNullable(value);
	}

	public boolean isPresent() {
		return resolve().isPresent();
	}

	public void ifPresent(Consumer<? super T> action) {
		resolve().ifPresent(action);
	}

	public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
		return resolve().map(mapper);
	}

	public T orElse(T other) {
		return resolve().orElse(other);
	}

	public <X extends Throwable> T orElseThrow(Supplier<? extends X> failure) throws X {
		return resolve().orElseThrow(failure);
	}
}
