// Replacement of vzling.lib's falling/tilting block entity, written from the mod's calls.
package vzling.lib.entity.misc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import vzling.lib.init.VLRegistries;

// A plain cosmetic copy of a block: it flies (motion, gravity) or tilts in place, then vanishes; it never places a block.
public class BlockDebrisEntity extends Entity {
    private BlockState state;
    private double startY;
    public float tiltYaw;
    public float maxTilt;
    public int lifetime = 40;

    public BlockDebrisEntity(EntityType<? extends BlockDebrisEntity> type, Level level) {
        super(type, level);
    }

    public BlockDebrisEntity(Level level, double x, double y, double z, BlockState state, Vec3 motion, float tiltYaw, float maxTilt, int lifetime) {
        this(VLRegistries.BLOCK_DEBRIS.get(), level);
        this.state = state;
        this.startY = y;
        this.tiltYaw = tiltYaw;
        this.maxTilt = maxTilt;
        this.lifetime = Math.max(1, lifetime);
        this.m_6034_(x, y, z);
        this.m_20334_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
    }

    public BlockState getBlockState() { return state; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = this.m_20184_();
        if (maxTilt == 0f && (motion.f_82480_ != 0 || motion.f_82479_ != 0 || motion.f_82481_ != 0)) {
            double ny = this.m_20186_() + motion.f_82480_;
            if (ny <= startY && motion.f_82480_ < 0) {
                this.m_146870_();
                return;
            }
            this.m_6034_(this.m_20185_() + motion.f_82479_, ny, this.m_20189_() + motion.f_82481_);
            this.m_20334_(motion.f_82479_ * 0.98, motion.f_82480_ - 0.04, motion.f_82481_ * 0.98);
        }
        if (this.f_19797_ >= this.lifetime) this.m_146870_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
