// Stand-in for Forge's FMLCommonSetupEvent: plain behaviour so the mod's calls run; not Forge.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
