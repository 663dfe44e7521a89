// Stand-in for Forge's FMLClientSetupEvent: plain behaviour so the mod's calls run; not Forge.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
