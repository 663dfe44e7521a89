// Stand-in for Minecraft's Minecraft: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import org.joml.Matrix4f;

// The client: its level, player, options, camera and the renderers; the host sets level and player.
public class Minecraft {
    /**
     * Fixed at false in this stub, whereas the game sets it from whether it is running on macOS.
     * It is passed below as the last flag to the main render target.
     */
    public static final boolean f_91002_ = false;
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Entity f_91075_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final LevelRenderer f_91060_ = new LevelRenderer();
    public final TextureManager textureManager = new TextureManager();
    public final ParticleEngine f_91061_ = new ParticleEngine(null, textureManager);
    public float partialTick;
    // the boss bars the server shows this player, and what the last frame's GUI drew
    public final BossHealthOverlay bossOverlay = new BossHealthOverlay();
    public GuiGraphics gui = new GuiGraphics();
    private final Window window = new Window();
    private final RenderTarget mainTarget = new TextureTarget(window.width, window.height, true, f_91002_);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ModelManager modelManager = new ModelManager();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer(itemRenderer);
    private final ResourceManager resourceManager = new ResourceManager() { };

    private Minecraft() {
        entityRenderDispatcher.f_114358_ = f_91063_.m_109153_();
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    // sets the client level and player; the camera follows the player. Changing worlds passes
    // through one client tick without a level, as leaving a world does.
    public void setLevel(ClientLevel level, LocalPlayer player) {
        if (f_91073_ != null && f_91073_ != level) {
            f_91073_ = null;
            f_91074_ = null;
            f_91075_ = null;
            tick();
        }
        f_91073_ = level;
        f_91074_ = player;
        f_91075_ = player;
        f_91061_.m_107342_(level);
    }

    // one client tick: the client level (entities, time) and the particles, between the tick events
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // Only the level and the particles advance in this stub's tick. The game's client tick
        // also handles screens, input, sound, the GUI and more.
        if (f_91073_ != null) {
            f_91073_.tick();
            f_91061_.m_107388_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // one frame: the projection from the options' field of view (fov event applied), camera from the
    // viewed entity and the camera type (angle event applied), then the level
    public void renderFrame(float pt) {
        partialTick = pt;
        if (f_91073_ == null || f_91075_ == null) return;
        Camera camera = f_91063_.m_109153_();
        ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(camera, pt, f_91066_.fov);
        MinecraftForge.EVENT_BUS.post(fov);
        // The near plane is 0.05 blocks, as in the game. The far plane is fixed at 1024 here,
        // whereas the game uses four times the render distance.
        Matrix4f projection = new Matrix4f().setPerspective((float) Math.toRadians(fov.getFOV()), (float) window.width / window.height, 0.05F, 1024F);
        CameraType type = f_91066_.m_92176_();
        camera.setup(f_91075_, !type.m_90612_(), type == CameraType.THIRD_PERSON_FRONT, pt);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(camera, pt, camera.m_90590_(), camera.m_90589_(), 0F);
        MinecraftForge.EVENT_BUS.post(angles);
        camera.m_90572_(angles.getYaw(), angles.getPitch());
        PoseStack view = new PoseStack();
        view.m_252781_(Axis.f_252403_.m_252977_(angles.getRoll()));
        view.m_252781_(Axis.f_252529_.m_252977_(camera.m_90589_()));
        view.m_252781_(Axis.f_252436_.m_252977_(camera.m_90590_() + 180F));
        f_91060_.renderLevel(view, pt, camera, projection);
        bossOverlay.m_280652_(gui = new GuiGraphics());
    }

    public EntityRendererProvider.Context rendererContext() {
        return new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer, itemInHandRenderer, entityModels, modelManager);
    }

    public Entity m_91288_() { return f_91075_; }

    public float m_91296_() { return partialTick; }

    public Window m_91268_() { return window; }

    public RenderTarget m_91385_() { return mainTarget; }

    public RenderBuffers m_91269_() { return renderBuffers; }

    public EntityModelSet m_167973_() { return entityModels; }

    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    public ItemRenderer m_91291_() { return itemRenderer; }

    public ResourceManager m_91098_() { return resourceManager; }
}
