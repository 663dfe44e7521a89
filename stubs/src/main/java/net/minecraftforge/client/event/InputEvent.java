// Stand-in for Forge's InputEvent: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    // Posted when the attack (button 0), use (1) or pick-block (2) key fires; cancelling skips the action.
    @Cancelable
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final int button;

        public InteractionKeyMappingTriggered(int button) {
            this.button = button;
        }

        public boolean isAttack() { return button == 0; }
    }
}
