/*
 * Stores sample bytes in a singly linked chain of AllocationNode blocks, each backed by a pooled
 * Allocation and covering a run of absolute stream offsets. readNode is the oldest block still
 * held, writeNode is the block that receives appends, and discardNode records the furthest block
 * discarded to. All three start at one shared node covering [0, allocationSize). preAppend gives
 * the write node storage and links a successor. The static readers copy bytes across node
 * boundaries, and readSample decodes encryption headers and size-prefixed layouts into an
 * InputBuffer. discardTo hands fully consumed blocks back to the allocator's pool.
 */
package app.dalnoria;

import android.media.MediaCodec;

import java.nio.ByteBuffer;
import java.util.Arrays;

import alloc.Allocation;
import alloc.Allocator;
import decoder.CryptoParams;
import decoder.InputBuffer;
import extractor.CryptoData;
import pairs.TaskPair;
import util.ParsableBytes;
import util.Util;

public final class SampleDataQueue {
    public final Allocator allocator;
    public final int allocationSize;
    public AllocationNode discardNode;
    public AllocationNode readNode;
    public final ParsableBytes scratch;
    public long totalBytesWritten;
    public AllocationNode writeNode;

    /**
     * The first node has no allocation yet; preAppend attaches one on the first write. The 32-byte
     * scratch buffer is working space for header fields.
     */
    public SampleDataQueue(Allocator allocator) {
        this.allocator = allocator;
        int size = allocator.allocationSize;
        this.allocationSize = size;
        this.scratch = new ParsableBytes(32);
        AllocationNode allocationNode = new AllocationNode(0L, size);
        this.readNode = allocationNode;
        this.discardNode = allocationNode;
        this.writeNode = allocationNode;
    }

    /**
     * Copies length bytes, starting at absolute position, into target across as many nodes as
     * needed. It returns the node that holds the next unread byte, so a caller can continue from
     * there without walking the chain again.
     */
    public static AllocationNode readToBuffer(AllocationNode allocationNode, long position, ByteBuffer target, int length) {
        // Skips nodes that end at or before position, so a caller may pass any earlier node in the
        // chain.
        while (position >= allocationNode.endPosition) {
            allocationNode = (AllocationNode) allocationNode.nextNode;
        }
        while (length > 0) {
            // Copies no further than the end of the current node. Example: for node [0, 65536),
            // position 65000 and length 1000, it copies 536 bytes here and 464 from the next node.
            // A node's bytes start at allocation.offset in the shared array.
            int toCopy = Math.min(length, (int) (allocationNode.endPosition - position));
            Allocation allocation = (Allocation) allocationNode.allocation;
            target.put(allocation.data, ((int) (position - allocationNode.startPosition)) + allocation.offset, toCopy);
            length -= toCopy;
            position += toCopy;
            // Stepping on at an exact boundary means the returned node already contains the next
            // position.
            if (position == allocationNode.endPosition) {
                allocationNode = (AllocationNode) allocationNode.nextNode;
            }
        }
        return allocationNode;
    }

    /**
     * Walks the chain the same way as readToBuffer but fills an array. length - remaining is the
     * write offset, so the bytes land in target[0, length).
     */
    public static AllocationNode readToArray(AllocationNode allocationNode, long position, byte[] target, int length) {
        while (position >= allocationNode.endPosition) {
            allocationNode = (AllocationNode) allocationNode.nextNode;
        }
        int remaining = length;
        while (remaining > 0) {
            int toCopy = Math.min(remaining, (int) (allocationNode.endPosition - position));
            Allocation allocation = (Allocation) allocationNode.allocation;
            System.arraycopy(allocation.data, ((int) (position - allocationNode.startPosition)) + allocation.offset, target, length - remaining, toCopy);
            remaining -= toCopy;
            position += toCopy;
            if (position == allocationNode.endPosition) {
                allocationNode = (AllocationNode) allocationNode.nextNode;
            }
        }
        return allocationNode;
    }

    public static AllocationNode readSample(AllocationNode node, InputBuffer buffer, ReadState readState, ParsableBytes scratch) {
        int subSampleCount;
        // Encryption data precedes the sample data.
        if (buffer.hasFlag(1073741824)) {
            long offset = readState.position;
            scratch.reset(1);
            AllocationNode signalNode = readToArray(node, offset, scratch.data, 1);
            long position = offset + 1;
            byte signalByte = scratch.data[0];
            boolean subsampleEncryption = (signalByte & 128) != 0;
            int ivSize = signalByte & Byte.MAX_VALUE;
            CryptoParams cryptoParams = buffer.cryptoInfo;
            byte[] iv = cryptoParams.iv;
            // An existing IV array is zeroed and reused; otherwise a 16-byte array is created.
            // Either way, an IV shorter than the array ends in zeros.
            if (iv == null) {
                cryptoParams.iv = new byte[16];
            } else {
                Arrays.fill(iv, (byte) 0);
            }
            node = readToArray(signalNode, position, cryptoParams.iv, ivSize);
            long next = ivSize + position;
            if (subsampleEncryption) {
                scratch.reset(2);
                node = readToArray(node, next, scratch.data, 2);
                next += 2;
                subSampleCount = scratch.readUnsignedShort();
            } else {
                // Without subsample data, the whole sample counts as one subsample.
                subSampleCount = 1;
            }
            int[] clearBytes = cryptoParams.clearBytes;
            // Arrays that are already large enough are kept, so they may be longer than
            // subSampleCount; only the first subSampleCount entries count.
            if (clearBytes == null || clearBytes.length < subSampleCount) {
                clearBytes = new int[subSampleCount];
            }
            int[] encryptedBytes = cryptoParams.encryptedBytes;
            if (encryptedBytes == null || encryptedBytes.length < subSampleCount) {
                encryptedBytes = new int[subSampleCount];
            }
            if (subsampleEncryption) {
                // Each entry is 6 bytes: a 2-byte clear count and a 4-byte encrypted count.
                // Example: 3 subsamples read 18 bytes.
                int length = subSampleCount * 6;
                scratch.reset(length);
                node = readToArray(node, next, scratch.data, length);
                next += length;
                scratch.setPosition(0);
                for (int index = 0; index < subSampleCount; index++) {
                    clearBytes[index] = scratch.readUnsignedShort();
                    encryptedBytes[index] = scratch.readInt();
                }
            } else {
                clearBytes[0] = 0;
                // Everything after the header is encrypted. Example: remaining 1000, with 1 signal
                // byte and 8 IV bytes, gives 991 encrypted bytes.
                encryptedBytes[0] = readState.remaining - ((int) (next - readState.position));
            }
            CryptoData cryptoData = (CryptoData) readState.source;
            byte[] key = cryptoData.key;
            byte[] ivBytes = cryptoParams.iv;
            cryptoParams.subSampleCount = subSampleCount;
            cryptoParams.clearBytes = clearBytes;
            cryptoParams.encryptedBytes = encryptedBytes;
            cryptoParams.key = key;
            cryptoParams.iv = ivBytes;
            int mode = cryptoData.mode;
            cryptoParams.mode = mode;
            cryptoParams.encryptedBlocks = cryptoData.encryptedBlocks;
            cryptoParams.skipBlocks = cryptoData.skipBlocks;
            // The same counts, key, IV and mode are also copied into the platform
            // MediaCodec.CryptoInfo.
            MediaCodec.CryptoInfo frameworkInfo = cryptoParams.frameworkInfo;
            frameworkInfo.numSubSamples = subSampleCount;
            frameworkInfo.numBytesOfClearData = clearBytes;
            frameworkInfo.numBytesOfEncryptedData = encryptedBytes;
            frameworkInfo.key = key;
            frameworkInfo.iv = ivBytes;
            frameworkInfo.mode = mode;
            // MediaCodec.CryptoInfo.Pattern exists only from API level 24, so on older devices the
            // block pattern is kept only in cryptoParams.
            if (Util.sdkInt >= 24) {
                TaskPair patternHolder = cryptoParams.patternHolder;
                patternHolder.getClass();
                ((MediaCodec.CryptoInfo.Pattern) patternHolder.second).set(cryptoData.encryptedBlocks, cryptoData.skipBlocks);
                ((MediaCodec.CryptoInfo) patternHolder.first).setPattern((MediaCodec.CryptoInfo.Pattern) patternHolder.second);
            }
            // Removes the whole header from readState, so the steps below see only sample bytes.
            // Example: position 500 and a 9-byte header move position to 509 and lower remaining
            // by 9.
            int consumed = (int) (next - readState.position);
            readState.position += consumed;
            readState.remaining -= consumed;
        }
        // Size-prefixed sample data followed by supplemental data.
        if (buffer.hasFlag(268435456)) {
            // A 4-byte sample size comes first, then the sample bytes, then supplemental data made
            // of all the bytes left. Example: remaining 1200 after the prefix and size 1000 leave
            // 200 supplemental bytes.
            scratch.reset(4);
            AllocationNode sizeNode = readToArray(node, readState.position, scratch.data, 4);
            int sampleSize = scratch.readInt();
            readState.position += 4;
            readState.remaining -= 4;
            buffer.ensureSpace(sampleSize);
            AllocationNode dataNode = readToBuffer(sizeNode, readState.position, buffer.data, sampleSize);
            readState.position += sampleSize;
            int supplementalSize = readState.remaining - sampleSize;
            readState.remaining = supplementalSize;
            ByteBuffer supplemental = buffer.supplementalData;
            // The supplemental buffer is cleared and reused when its capacity is large enough;
            // otherwise it is replaced by a new buffer of exactly supplementalSize.
            if (supplemental == null || supplemental.capacity() < supplementalSize) {
                buffer.supplementalData = ByteBuffer.allocate(supplementalSize);
            } else {
                buffer.supplementalData.clear();
            }
            node = readToBuffer(dataNode, readState.position, buffer.supplementalData, readState.remaining);
        } else {
            // Without the size prefix, every remaining byte is sample data.
            buffer.ensureSpace(readState.remaining);
            node = readToBuffer(node, readState.position, buffer.data, readState.remaining);
        }
        return node;
    }

    /**
     * Returns each node that ends at or before position to the pool and moves readNode to the node
     * that contains position; -1 discards nothing. Example: with 65536-byte nodes and position
     * 140000, two nodes are freed and readNode starts at 131072.
     */
    public final void discardTo(long position) {
        if (position == -1) {
            return;
        }
        AllocationNode node;
        while (true) {
            node = this.readNode;
            if (position < node.endPosition) {
                break;
            }
            Allocator allocator = this.allocator;
            Allocation allocation = (Allocation) node.allocation;
            // The pool fields change only under the allocator's monitor. The freed allocation is
            // pushed on top of the available stack, and notifyAll wakes any thread waiting on that
            // monitor.
            synchronized (allocator) {
                Allocation[] available = (Allocation[]) allocator.availableAllocations;
                int availableCount = allocator.availableCount;
                allocator.availableCount = availableCount + 1;
                available[availableCount] = allocation;
                allocator.allocatedCount--;
                allocator.notifyAll();
            }
            AllocationNode released = this.readNode;
            // Clearing both references unlinks the freed node from the chain.
            released.allocation = null;
            AllocationNode next = (AllocationNode) released.nextNode;
            released.nextNode = null;
            this.readNode = next;
        }
        // discardNode only ever moves forward.
        if (this.discardNode.startPosition < node.startPosition) {
            this.discardNode = node;
        }
    }

    /**
     * Returns how many of length bytes fit in the current write node, giving it storage first if
     * it has none. Example: write node [0, 65536) with 65000 bytes written and length 2000 returns
     * 536.
     */
    public final int preAppend(int length) {
        AllocationNode node = this.writeNode;
        // Storage and a successor starting at this node's end are attached together, so a node
        // with storage always has a next node.
        if ((Allocation) node.allocation == null) {
            Allocator allocator = this.allocator;
            Allocation allocation;
            synchronized (allocator) {
                // A pooled allocation is popped from the top of the stack and its slot cleared. If
                // none is available, a fresh array of allocationSize bytes is made.
                int allocatedCount = ++allocator.allocatedCount;
                int availableCount = allocator.availableCount;
                if (availableCount > 0) {
                    Allocation[] available = (Allocation[]) allocator.availableAllocations;
                    availableCount--;
                    allocator.availableCount = availableCount;
                    allocation = available[availableCount];
                    allocation.getClass();
                    ((Allocation[]) allocator.availableAllocations)[allocator.availableCount] = null;
                } else {
                    allocation = new Allocation(new byte[allocator.allocationSize], 0);
                    Allocation[] available = (Allocation[]) allocator.availableAllocations;
                    // The available array doubles once allocations outnumber its slots, so
                    // discardTo can push every allocation back. Example: 16 slots and a 17th
                    // allocation grow it to 32.
                    if (allocatedCount > available.length) {
                        allocator.availableAllocations = (Allocation[]) Arrays.copyOf(available, available.length * 2);
                    }
                }
            }
            AllocationNode next = new AllocationNode(this.writeNode.endPosition, allocationSize);
            node.allocation = allocation;
            node.nextNode = next;
        }
        return Math.min(length, (int) (this.writeNode.endPosition - totalBytesWritten));
    }
}
