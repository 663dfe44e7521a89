// Stand-in for Minecraft's RandomSource: plain behaviour so the mod's calls run; not the game.
package net.minecraft.util;

import java.util.Random;

/**
 * Unlike the game's RandomSource, this one has no setSeed or fork, so its sequence is fixed once
 * it is created.
 */
public interface RandomSource {
    static RandomSource m_216327_() {
        return m_216335_(new Random().nextLong());
    }

    static RandomSource m_216335_(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public int m_188502_() {
                return r.nextInt();
            }

            public int m_188503_(int bound) {
                return r.nextInt(bound);
            }

            public long m_188505_() {
                return r.nextLong();
            }

            public boolean m_188499_() {
                return r.nextBoolean();
            }

            public float m_188501_() {
                return r.nextFloat();
            }

            public double m_188500_() {
                return r.nextDouble();
            }

            public double m_188583_() {
                return r.nextGaussian();
            }
        };
    }

    int m_188502_();

    int m_188503_(int bound);

    long m_188505_();

    boolean m_188499_();

    float m_188501_();

    double m_188500_();

    double m_188583_();

    default int m_216339_(int min, int max) {
        return min + m_188503_(max - min);
    }

    default int m_216332_(int min, int max) {
        return min + m_188503_(max - min + 1);
    }

    default double m_216328_(double mean, double spread) {
        return mean + spread * (m_188500_() - m_188500_());
    }
}
