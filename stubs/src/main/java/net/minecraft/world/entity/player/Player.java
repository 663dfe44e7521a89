// Stand-in for Minecraft's Player: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    // the game's menus; only whether the open one is the inventory's matters here
    public final Object f_36095_ = new Object();
    public Object f_36096_ = f_36095_;
    protected int f_36123_;

    public Player(Level level, BlockPos pos, float yRot) {
        super(EntityType.f_20532_, level);
        this.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .m_22268_(Attributes.f_22283_, 4.0).m_22268_(Attributes.f_22286_, 0.0);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    @Override
    public boolean m_5833_() {
        // Always false in this stub, so no player is ever treated as a spectator by the checks
        // that call this.
        return false;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public void m_36246_(Stat<?> stat) {
    }

    public void m_5661_(Component message, boolean actionBar) {
        this.m_9236_().log((actionBar ? "action bar: " : "message: ") + message.getString());
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    // ---- attacking ----
    public float m_36403_(float partialTick) {
        float delay = (float) (20.0 / this.m_21133_(Attributes.f_22283_));
        return Mth.m_14036_((this.f_36123_ + partialTick) / delay, 0.0F, 1.0F);
    }

    public void m_36334_() {
        this.f_36123_ = 0;
    }

    // attack: Forge's attack event, a hit scaled by the swing's charge, then the held item's hurtEnemy
    public void m_5706_(Entity target) {
        if (!ForgeHooks.onPlayerAttackTarget(this, target)) {
            return;
        }
        float scale = this.m_36403_(0.5F);
        // Only the attack-damage attribute scaled by charge is dealt; unlike the game, no
        // enchantment bonus, critical hit, knockback or sweep is added. At half charge the
        // multiplier is 0.2 + 0.25 × 0.8 = 0.4.
        float damage = (float) this.m_21133_(Attributes.f_22281_) * (0.2F + scale * scale * 0.8F);
        this.m_36334_();
        if (target.m_6469_(this.m_269291_().m_269075_(this), damage)) {
            ItemStack stack = this.m_21205_();
            if (target instanceof LivingEntity living && !stack.m_41619_()) {
                stack.m_41640_(living, this);
            }
            this.m_21335_(target);
        }
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || abilities.f_35934_;
    }

    // ---- ticking ----
    @Override
    public void m_8119_() {
        ForgeEventFactory.onPlayerPreTick(this);
        super.m_8119_();
        this.f_36123_++;
        this.cooldowns.m_41518_();
        if (!this.m_9236_().f_46443_) {
            // The game ticks every inventory slot with its own index; this stub ticks only
            // equipped items, passing 0 for both hands and a running count for armor slots.
            int armorSlot = 0;
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = this.m_6844_(slot);
                if (!stack.m_41619_()) {
                    boolean hand = slot.m_20743_() == EquipmentSlot.Type.HAND;
                    stack.m_41666_(this.m_9236_(), this, hand ? 0 : armorSlot, slot == EquipmentSlot.MAINHAND);
                }
                if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    armorSlot++;
                }
            }
        }
        ForgeEventFactory.onPlayerPostTick(this);
    }

    // ---- size ----
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Only crouching changes the size here; the game also changes it for swimming, fall-flying
        // and sleeping.
        return pose == Pose.CROUCHING ? EntityDimensions.m_20395_(0.6F, 1.5F) : EntityDimensions.m_20395_(0.6F, 1.8F);
    }

    @Override
    public float m_6431_(Pose pose, EntityDimensions dims) {
        return pose == Pose.CROUCHING ? 1.27F : 1.62F;
    }
}
