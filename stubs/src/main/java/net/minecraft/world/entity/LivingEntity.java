// Stand-in for Minecraft's LivingEntity: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

/**
 * Keeps health, effects, equipment, item use, damage and simple movement for a living entity, much
 * reduced from the game: only health and death time are saved, and hurt and death skip most of the
 * game's steps.
 */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public int f_20916_;
    public int f_20919_;
    public float f_20900_, f_20901_, f_20902_;
    protected boolean f_20890_;
    protected float f_20898_;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Entity lastHurtMob;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usingHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = type == EntityType.f_20532_ ? Player.m_36340_().m_22265_() : DefaultAttributes.m_22297_(type);
        this.attributes = new AttributeMap(supplier);
        this.m_21153_(this.m_21233_());
        this.f_20885_ = this.f_20883_ = this.m_146908_();
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22278_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.7).m_22268_(Attributes.f_22284_, 0.0).m_22268_(Attributes.f_22285_, 0.0);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void m_21153_(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH_ID, Mth.m_14036_(health, 0.0F, this.m_21233_()));
    }

    public float m_21233_() {
        return (float) this.m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        float h = this.m_21223_();
        if (h > 0.0F) {
            this.m_21153_(h + amount);
        }
    }

    public boolean m_21224_() {
        return this.m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !this.m_213877_() && this.m_21223_() > 0.0F;
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6162_() {
        return false;
    }

    public float m_6134_() {
        return 1.0F;
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    // ---- effects ----
    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    // a new effect adds its attribute modifiers; a repeated one merges into the running instance
    public boolean m_7292_(MobEffectInstance inst) {
        // There is no check here of whether the entity may take the effect, and no Forge effect
        // events, both of which the game has.
        if (this.m_9236_().f_46443_) {
            return false;
        }
        MobEffect effect = inst.m_19544_();
        MobEffectInstance old = activeEffects.get(effect);
        if (old == null) {
            activeEffects.put(effect, inst);
            effect.m_6385_(this, attributes, inst.m_19564_());
            return true;
        }
        effect.m_6386_(this, attributes, old.m_19564_());
        boolean changed = old.m_19558_(inst);
        effect.m_6385_(this, attributes, old.m_19564_());
        return changed;
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance inst = activeEffects.remove(effect);
        if (inst != null) {
            effect.m_6386_(this, attributes, inst.m_19564_());
        }
        return inst != null;
    }

    protected void m_21217_() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance inst = it.next();
            if (!inst.m_19552_(this, () -> {})) {
                it.remove();
                inst.m_19544_().m_6386_(this, attributes, inst.m_19564_());
            }
        }
    }

    // ---- equipment, item use ----
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    // the stack's attribute modifiers for its slot apply while it is worn or held
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = equipment.put(slot, stack);
        if (old != null && !old.m_41619_()) {
            attributes.m_22161_(old.m_41638_(slot));
        }
        if (!stack.m_41619_()) {
            attributes.m_22178_(stack.m_41638_(slot));
        }
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public boolean m_21093_(Predicate<ItemStack> test) {
        return test.test(m_21205_()) || test.test(m_21206_());
    }

    public void m_21166_(EquipmentSlot slot) {
    }

    /**
     * Swinging does nothing here; the game starts the arm swing and sends it to watchers.
     */
    public void m_21011_(InteractionHand hand, boolean broadcast) {
    }

    public ItemStack m_6298_(ItemStack weapon) {
        return ItemStack.f_41583_;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            f_20935_ = stack;
            f_20936_ = stack.m_41779_();
            usingHand = hand;
        }
    }

    public boolean m_6117_() {
        return !f_20935_.m_41619_();
    }

    public ItemStack m_21211_() {
        return f_20935_;
    }

    public int m_21252_() {
        return m_6117_() ? f_20935_.m_41779_() - f_20936_ : 0;
    }

    public void m_5810_() {
        f_20935_ = ItemStack.f_41583_;
        f_20936_ = 0;
    }

    // releaseUsingItem: lets go of a held use (a charged weapon fires)
    public void m_21253_() {
        if (m_6117_()) {
            f_20935_.m_41674_(this.m_9236_(), this, f_20936_);
        }
        m_5810_();
    }

    private void updateUsingItem() {
        if (!m_6117_()) {
            return;
        }
        if (m_21120_(usingHand) != f_20935_) {
            m_5810_();
            return;
        }
        f_20935_.m_41731_(this.m_9236_(), this, f_20936_);
        if (--f_20936_ <= 0 && !this.m_9236_().f_46443_) {
            ItemStack stack = f_20935_;
            m_5810_();
            m_21008_(usingHand, stack.m_41671_(this.m_9236_(), this));
        }
    }

    public boolean m_21254_() {
        return m_6117_() && f_20935_.m_41780_() == UseAnim.BLOCK && m_21252_() >= 5;
    }

    // shield check: blocking and the hit comes from in front
    public boolean m_21275_(DamageSource source) {
        Vec3 from = source.m_7270_();
        if (!m_21254_() || source.m_269533_(DamageTypeTags.f_276146_) || from == null) {
            return false;
        }
        Vec3 view = this.m_20252_(1.0F);
        Vec3 to = this.m_20182_().m_82546_(from).m_82541_();
        return to.f_82479_ * view.f_82479_ + to.f_82481_ * view.f_82481_ < 0.0;
    }

    // ---- combat ----
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    public void m_6703_(LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = this.f_19797_;
    }

    public void m_21335_(Entity mob) {
        lastHurtMob = mob;
    }

    public boolean m_7327_(Entity target) {
        m_21335_(target);
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source) || this.m_9236_().f_46443_ || this.m_21224_()) {
            return false;
        }
        if (source.m_269533_(DamageTypeTags.f_268745_) && this.m_21023_(MobEffects.f_19607_)) {
            return false;
        }
        boolean blocked = amount > 0.0F && this.m_21275_(source);
        if (blocked) {
            amount = 0.0F;
        }
        boolean fresh = true;
        if (this.f_19802_ > 10) {
            if (amount <= this.f_20898_) {
                return false;
            }
            this.m_6475_(source, amount - this.f_20898_);
            this.f_20898_ = amount;
            fresh = false;
        } else {
            this.f_20898_ = amount;
            this.f_19802_ = 20;
            this.m_6475_(source, amount);
            this.f_20916_ = 10;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            this.m_6703_(attacker);
        }
        // The game pushes away from the causing entity; this uses the direct one, so a projectile
        // pushes from its own position.
        Entity direct = source.m_7640_();
        if (fresh && direct != null && !blocked) {
            this.m_147240_(0.4, direct.m_20185_() - this.m_20185_(), direct.m_20189_() - this.m_20189_());
        }
        if (this.m_21224_()) {
            this.m_6667_(source);
        } else if (fresh) {
            this.m_6677_(source);
        }
        return !blocked;
    }

    // actuallyHurt: Forge hurt event, then armour
    protected void m_6475_(DamageSource source, float amount) {
        if (this.m_6673_(source)) {
            return;
        }
        amount = ForgeHooks.onLivingHurt(this, source, amount);
        if (amount <= 0.0F) {
            return;
        }
        // Only armour and toughness reduce damage here, even for sources the game lets bypass
        // armour; no resistance, enchantment protection, absorption or damage event follow.
        // Example: 10 damage, 10 armour, 0 toughness gives reduced = clamp(10 - 5, 2, 20) = 5, so
        // 10 x 0.8 = 8.
        float armor = (float) this.m_21133_(Attributes.f_22284_);
        float toughness = (float) this.m_21133_(Attributes.f_22285_);
        float f = 2.0F + toughness / 4.0F;
        float reduced = Mth.m_14036_(armor - amount / f, armor * 0.2F, 20.0F);
        amount *= 1.0F - reduced / 25.0F;
        this.m_21153_(this.m_21223_() - amount);
    }

    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - this.m_21133_(Attributes.f_22278_);
        if (strength > 0.0 && (x * x + z * z) > 1.0E-10) {
            this.f_19812_ = true;
            Vec3 v = this.m_20184_();
            Vec3 d = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
            this.m_20334_(v.f_82479_ / 2.0 - d.f_82479_, this.m_20096_() ? Math.min(0.4, v.f_82480_ / 2.0 + strength) : v.f_82480_, v.f_82481_ / 2.0 - d.f_82481_);
        }
    }

    /**
     * Death here only sets the flag, sends event 3 and plays a sound; there is no Forge death
     * event, no loot drop and no kill credit as in the game.
     */
    public void m_6667_(DamageSource source) {
        if (this.m_213877_() || this.f_20890_) {
            return;
        }
        this.f_20890_ = true;
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte) 3);
        }
        SoundEvent death = this.m_5592_();
        if (death != null) {
            this.m_5496_(death, this.m_6121_(), 1.0F);
        }
    }

    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ >= 20 && !this.m_9236_().f_46443_ && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(RemovalReason.KILLED);
        }
    }

    // ---- sounds ----
    protected SoundEvent m_7975_(DamageSource source) {
        // Returns null, so hurts are silent, where the game plays its generic hurt sound.
        return null;
    }

    /**
     * Also null, unlike the game's generic death sound.
     */
    protected SoundEvent m_5592_() {
        return null;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    protected void m_6677_(DamageSource source) {
        SoundEvent s = this.m_7975_(source);
        if (s != null) {
            this.m_5496_(s, this.m_6121_(), 1.0F);
        }
    }

    // ---- size ----
    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return super.m_6972_(pose).m_20388_(this.m_6134_());
    }

    @Override
    public float m_6380_(Pose pose, EntityDimensions dims) {
        // The game returns a fixed low eye height while sleeping; here every pose uses the
        // standing height.
        return this.m_6431_(pose, dims);
    }

    protected float m_6431_(Pose pose, EntityDimensions dims) {
        return dims.f_20378_ * 0.85F;
    }

    // ---- ticking ----
    @Override
    public void m_6075_() {
        this.f_20884_ = this.f_20883_;
        this.f_20886_ = this.f_20885_;
        super.m_6075_();
        if (this.f_19802_ > 0) {
            --this.f_19802_;
        }
        if (this.f_20916_ > 0) {
            --this.f_20916_;
        }
        if (this.m_21224_()) {
            this.m_6153_();
        }
        if (!this.m_9236_().f_46443_) {
            this.m_21217_();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.updateUsingItem();
        if (!this.m_213877_()) {
            this.m_8107_();
        }
        Vec3 v = this.m_20184_();
        if (v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_ > 2.5E-7 && !(this instanceof Player)) {
            this.f_20883_ = this.m_146908_();
        }
    }

    // aiStep: server mobs think, then everything travels
    public void m_8107_() {
        if (this.m_6107_()) {
            this.f_20900_ = 0.0F;
            this.f_20902_ = 0.0F;
        } else if (!this.m_9236_().f_46443_) {
            this.m_6140_();
        }
        this.m_7023_(new Vec3(this.f_20900_, this.f_20901_, this.f_20902_));
    }

    protected boolean m_6107_() {
        return this.m_21224_();
    }

    protected void m_6140_() {
    }

    // travel: movement, gravity and friction (the move control sets the motion itself)
    public void m_7023_(Vec3 input) {
        // Fixed friction and no use of the input vector: the game turns input into acceleration
        // and uses the block's slipperiness.
        float friction = this.m_20096_() ? 0.6F * 0.91F : 0.91F;
        this.m_6478_(MoverType.SELF, this.m_20184_());
        Vec3 v = this.m_20184_();
        double dy = v.f_82480_;
        if (!this.m_20068_()) {
            dy -= 0.08;
        }
        this.m_20334_(v.f_82479_ * friction, dy * 0.98, v.f_82481_ * friction);
    }

    // ---- saving ----
    @Override
    public void m_7380_(CompoundTag tag) {
        // The game also saves attributes, effects, hurt timers and more; only these two values
        // survive here.
        tag.m_128350_("Health", this.m_21223_());
        tag.m_128405_("DeathTime", this.f_20919_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            this.m_21153_(tag.m_128457_("Health"));
        }
        this.f_20919_ = tag.m_128451_("DeathTime");
    }
}
