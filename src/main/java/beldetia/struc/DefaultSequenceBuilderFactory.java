package beldetia.struc;

/**
 * Makes builders that join monomer molecules into one chain.
 * A monomer or chain keeps the indexes of its two attachment atoms
 * as the properties {@link #FIRST_ATTACHMENT} and {@link #SECOND_ATTACHMENT}.
 */
public class DefaultSequenceBuilderFactory implements SequenceBuilderFactory<Molecule> {

    /**
     * The property that holds the index of the first attachment atom.
     */
    public static final String FIRST_ATTACHMENT = "firstAttachment";
    /**
     * The property that holds the index of the second attachment atom.
     */
    public static final String SECOND_ATTACHMENT = "secondAttachment";

    @Override
    public SequenceBuilder<Molecule> newBuilder() {
        return new SequenceBuilder<Molecule>() {
            private final Molecule chain = new Molecule();

            @Override
            public void addMonomer(Molecule monomer) {
                // The monomer's attachment indexes are relative to itself, so they are shifted by
                // the atoms already in the chain. Two 20-atom monomers with attachments 0 and 8
                // give a bond from atom 8 to atom 20 and a new second attachment of 28.
                int offset = chain.getAtomCount();
                try {
                    // A copy is added so that join's hydrogen changes leave the dictionary's
                    // shared monomer untouched.
                    chain.add(monomer.clone());
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
                int first = offset + (Integer) monomer.getProperty(FIRST_ATTACHMENT);
                // The first monomer opens the chain and has no bond to make.
                if (offset == 0) {
                    chain.setProperty(FIRST_ATTACHMENT, first);
                } else {
                    // The previous second attachment is bonded to this monomer's first attachment.
                    MoleculeUtil.join(chain, chain.getProperty(SECOND_ATTACHMENT), first);
                }
                chain.setProperty(SECOND_ATTACHMENT,
                        offset + (Integer) monomer.getProperty(SECOND_ATTACHMENT));
            }

            @Override
            public Molecule getStructure() {
                return chain;
            }
        };
    }
}
