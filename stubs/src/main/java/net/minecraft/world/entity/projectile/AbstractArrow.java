// Stand-in for Minecraft's AbstractArrow: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private byte pierceLevel;
    protected boolean inGround;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    @Override
    protected void m_8097_() {}

    // Flies with drag 0.99 and gravity 0.05; stuck in the ground it waits 1200 ticks, then goes.
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (inGround) {
            if (++life >= 1200) m_146870_();
            return;
        }
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit != null) m_6532_(hit);
        if (m_213877_() || inGround) return;
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        faceMotion(v);
        v = v.m_82490_(m_20069_() ? 0.6 : 0.99);
        if (!m_20068_()) v = v.m_82520_(0.0, -0.05, 0.0);
        m_20256_(v);
    }

    // Damage is speed times base damage, rounded up; a refused hit bounces the arrow back.
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // Unlike the game, there is no critical bonus, piercing, knockback or fire on hit. For
        // example, a speed of 3 with base damage 2 deals 6.
        int damage = (int) Math.ceil(Math.min(m_20184_().m_82553_() * baseDamage, Integer.MAX_VALUE));
        LivingEntity owner = m_19749_() instanceof LivingEntity l ? l : null;
        if (target.m_6469_(m_269291_().m_269299_(this, owner), damage)) {
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
            m_146922_(m_146908_() + 180.0F);
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 at = result.m_82450_();
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20256_(Vec3.f_82478_);
        inGround = true;
    }

    public void m_36781_(double damage) { baseDamage = damage; }

    public byte m_36796_() { return pierceLevel; }

    public void m_36745_(LivingEntity shooter, float power) {
        int difficulty = m_9236_().m_46791_().m_19028_();
        // Enchantments on the bow are ignored here, and the pierce level is never set, so it stays
        // 0.
        m_36781_(power * 2.0 + difficulty * 0.11 + (f_19796_.m_188500_() - f_19796_.m_188500_()) * 0.57425);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("damage", baseDamage);
        tag.m_128379_("inGround", inGround);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("damage")) baseDamage = tag.m_128459_("damage");
        inGround = tag.m_128471_("inGround");
    }
}
