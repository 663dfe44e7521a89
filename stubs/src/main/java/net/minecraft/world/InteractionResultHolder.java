// Stand-in for Minecraft's InteractionResultHolder: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    public InteractionResult m_19089_() { // getResult
        return result;
    }

    public T m_19095_() { // getObject
        return object;
    }

    /**
     * The game's sidedSuccess factory, which picks SUCCESS or CONSUME by side, is not here.
     */
    public static <T> InteractionResultHolder<T> m_19090_(T t) { // success
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, t);
    }

    public static <T> InteractionResultHolder<T> m_19096_(T t) { // consume
        return new InteractionResultHolder<>(InteractionResult.CONSUME, t);
    }

    public static <T> InteractionResultHolder<T> m_19098_(T t) { // pass
        return new InteractionResultHolder<>(InteractionResult.PASS, t);
    }

    public static <T> InteractionResultHolder<T> m_19100_(T t) { // fail
        return new InteractionResultHolder<>(InteractionResult.FAIL, t);
    }

}
