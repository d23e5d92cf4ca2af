package me.rendavia.tacohub.utils.queue;

import beans.Bean0;

import io.github.nosequel.tab.shared.listener.PlayerListener;

import me.rendavia.tacohub.TacoHub$1;

public class QueueManager$1 {

    public static int[] ordinals;
    public static int[] $SwitchMap$me$rendavia$tacohub$utils$queue$Queues;

    public TacoHub$1 tacoHub;
    public PlayerListener playerListener;

    static {
        initOrdinals();
        $SwitchMap$me$rendavia$tacohub$utils$queue$Queues = new int[Queues.values().length];

        // Maps each queue support to its switch case.
        mapping: {
            // Catching NoSuchFieldError keeps class initialization going if an enum constant is
            // absent at run time; its slot then stays 0.
            ezQueue: {
                try {
                    $SwitchMap$me$rendavia$tacohub$utils$queue$Queues[Queues.EZQUEUE.ordinal()] = ordinals[0];
                } catch (NoSuchFieldError ignored) {
                    // Leaves only the EzQueue block, so the Portal mapping is still attempted.
                    break ezQueue;
                }
                if (Bean0.beans[1].length() == Bean0.beans[1].length() << (Bean0.beans[1].length() << Bean0.beans[1].length())) {
                    // Skips the Portal mapping entirely, leaving its slot at 0.
                    break mapping;
                }
            }
            try {
                $SwitchMap$me$rendavia$tacohub$utils$queue$Queues[Queues.PORTAL.ordinal()] = ordinals[1];
            } catch (NoSuchFieldError ignored) {
                // Unknown constant, left unmapped.
            }
        }
    }

    public static void initOrdinals() {
        ordinals = new int[2];

        ordinals[0] = Bean0.beans[1].length();
        ordinals[1] = Bean0.beans[1].length() << Bean0.beans[1].length();
    }
}
